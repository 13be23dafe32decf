/*
 * Shows a single-line monospace text field bound to the entry's tags string, with a faint
 * placeholder hint while the field is empty. Each edit replaces the whole string in the shared
 * state as typed. The text is stored raw, with no splitting or checking here.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.ui.theme.OrgColors

internal class TagsFieldContent(
    private val colors: OrgColors,
    private val tags: MutableState<String>,

) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        TextField(
            value = tags.value,
            onValueChange = { text: String ->
                tags.value = text
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = colors.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace
            ),
            placeholder = {
                TagsHintContent(colors)()
            },
            singleLine = true,
        )
    }

}
