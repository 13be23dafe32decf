/*
 * Draws a translucent black layer over its full bounds that, when tapped, writes false into the
 * shared drawerOpen state, so any composable reading that state reacts to the drawer closing.
 */
package nl.welnonia.emborg

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

public class DrawerScrimContent(
    private val drawerOpen: MutableState<Boolean>,
) {
    /**
     * The scope parameter gives this content the same shape as animated visibility content.
     */
    @Composable
    public operator fun invoke(scope: AnimatedVisibilityScope) {
        // A null indication means taps draw no ripple, and the remembered interaction source
        // persists across recompositions.
        // Dimmed full-screen overlay; tapping it closes the drawer
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { drawerOpen.value = false },
                )
        )
    }
}
