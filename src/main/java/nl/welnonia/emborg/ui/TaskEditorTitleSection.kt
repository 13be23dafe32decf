/*
 * Provides a full-width text field for the task title in semibold 15sp text, bound to the caller's
 * MutableState and updated on every keystroke.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun ColumnScope.TaskEditorTitleSection(colors: OrgColors, title: MutableState<String>) {
    // Unlike the tags field, this one does not set singleLine, so a title can wrap and take
    // newlines; nothing here trims or validates it.
    OutlinedTextField(
        value = title.value,
        onValueChange = { title.value = it },
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            color = colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        ),
    )
}
