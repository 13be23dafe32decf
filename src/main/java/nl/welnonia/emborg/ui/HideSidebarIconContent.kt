/*
 * Draws the icon for hiding the file browser sidebar, with the arrow direction chosen by which
 * side the sidebar is on.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
internal fun HideSidebarIconContent(
    onRight: Boolean,
    colors: OrgColors,
) {
    // A sidebar on the right gets the forward arrow and a sidebar on the left gets the back arrow.
    // Both are auto-mirrored, so in right-to-left layouts the two swap direction.
    val icon = if (onRight) {
        Icons.AutoMirrored.Filled.ArrowForward
    } else {
        Icons.AutoMirrored.Filled.ArrowBack
    }
    Icon(
        imageVector = icon,
        contentDescription = "Hide file browser",
        modifier = Modifier.size(20.dp),
        tint = colors.onBackground,
    )
}
