/*
 * Renders the Edit label inside the top bar's Edit button, tinted with the theme's onBackground
 * colour.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Lambda for the Edit button label.
 */
internal class EditButtonLabelLambda(
    private val colors: OrgColors,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = "Edit", color = colors.onBackground)
    }
}
