/*
 * Draws the mirrored back arrow tinted with the theme's onBackground colour; the "Back" content
 * description is read out by accessibility services.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
internal fun TaskEditorBackIcon(colors: OrgColors) {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = colors.onBackground,
    )
}
