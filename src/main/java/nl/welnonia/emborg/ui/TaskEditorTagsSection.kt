/*
 * Provides a full-width, single-line monospace text field bound to the task's tags string, and
 * writes each keystroke straight back to the caller's MutableState. The text is kept raw. The
 * placeholder suggests space-separated tags, but nothing here splits or validates them.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun ColumnScope.TaskEditorTagsSection(colors: OrgColors, tags: MutableState<String>) {
    // The placeholder shows only while the value is empty.
    OutlinedTextField(
        value = tags.value,
        onValueChange = { tags.value = it },
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            color = colors.onBackground,
            fontSize = 14.sp,
            fontFamily = FontFamily.Monospace,
        ),
        placeholder = { TaskEditorTagsHint(colors) },
        singleLine = true,
    )
}
