/*
 * Shows an editable text field bound to the entry's title state. Every keystroke writes the new
 * text straight into that state, so the caller sees edits at once and no local copy is kept.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.ui.theme.OrgColors

internal class TitleFieldContent(
    private val colors: OrgColors,
    private val title: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // singleLine is false, so long titles wrap onto further lines instead of scrolling
        // sideways.
        TextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = colors.onBackground, fontSize = 15.sp, fontWeight = FontWeight.Medium),
            singleLine = false,
        )
    }

}
