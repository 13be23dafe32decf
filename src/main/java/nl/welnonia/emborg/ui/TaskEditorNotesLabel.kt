/*
 * Draws the faded placeholder label for the task notes field, using 38% of the background-contrast
 * text color.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

internal class TaskEditorNotesLabel(
    private val colors: OrgColors
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "Notes, checklist, context…",
            color = colors.onBackground.copy(alpha = 0.38f)
        )
    }
}
