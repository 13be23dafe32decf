package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Placeholder text for the tags field, drawn in onBackground at 38% alpha so it reads as a faint
 * hint.
 */
@Composable
internal fun TaskEditorTagsHint(colors: OrgColors) {
    Text(
        "space-separated",
        color = colors.onBackground.copy(alpha = 0.38f),
    )
}
