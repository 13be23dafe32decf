/*
 * Draws the send icon for adding an entry, tinted with the heading color and labelled "Add entry";
 * the auto-mirrored variant flips in right-to-left layouts.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
internal fun JournalSendIconContent(colors: OrgColors) {
    Icon(
        Icons.AutoMirrored.Filled.Send,
        contentDescription = "Add entry",
        tint = colors.heading1,
    )
}
