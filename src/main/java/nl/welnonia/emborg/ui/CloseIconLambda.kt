/*
 * Draws the filled Close icon tinted with the theme's onBackground color, labelled "Close search"
 * so accessibility services such as screen readers can announce it.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

internal class CloseIconLambda(
    private val colors: OrgColors
) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Close,
            contentDescription = "Close search",
            tint = colors.onBackground
        )
    }
}
