/*
 * Shows the "Archive" text in the theme's third heading colour at medium weight; as a RowScope
 * extension it can only be called inside a row.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun RowScope.TaskEditorArchiveLabel(colors: OrgColors) {
    Text(
        "Archive",
        color = colors.heading3,
        fontWeight = FontWeight.Medium,
    )
}
