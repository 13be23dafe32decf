/*
 * Draws the navigation icon. Only the accessibility description follows edit mode: it reads
 * "Discard" while isEditing is true and "Back" otherwise. The image and the onBackground tint stay
 * the same in both modes.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Lambda for the TopAppBar navigation icon (back/discard arrow).
 */
internal class NavigationIconLambda(
    private val colors: OrgColors,
    private val isEditing: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = r4.a.q(),
            contentDescription = if (isEditing.value) "Discard" else "Back",
            tint = colors.onBackground,
        )
    }
}
