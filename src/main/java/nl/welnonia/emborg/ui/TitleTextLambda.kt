/*
 * Renders the top bar title from displayTitle in the heading1 colour, limited to a single line.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Lambda for the TopAppBar title text content.
 */
internal class TitleTextLambda(
    private val displayTitle: String,
    private val colors: OrgColors,
) {
    @Composable
    operator fun invoke() {
        Text(text = displayTitle, color = colors.heading1, maxLines = 1)
    }
}
