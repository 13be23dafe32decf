/*
 * Renders the Save label inside the top bar's Save button, coloured with the theme's doneKeyword
 * colour.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Lambda for the Save button label.
 */
internal class SaveButtonLabelLambda(
    private val colors: OrgColors,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = "Save", color = colors.doneKeyword, fontWeight = j2.k_2.h)
    }
}
