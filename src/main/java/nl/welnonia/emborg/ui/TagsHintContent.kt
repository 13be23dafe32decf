/*
 * Draws the tags placeholder in the onBackground colour at 38% alpha, so it reads as a faint hint
 * rather than entered text.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

internal class TagsHintContent(private val colors: OrgColors) {

    @Composable
    operator fun invoke() {
        Text(
            "space-separated",
            color = colors.onBackground.copy(alpha = 0.38f),
        )
    }

}
