/*
 * Lays out the file sidebar at a fixed 220 dp width on the theme background. A single vertical
 * divider goes before or after it depending on the sidebarOnRight state.
 */
package nl.welnonia.emborg

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.welnonia.emborg.ui.theme.OrgColors

public class SidebarContent(
    private val colors: OrgColors,
    private val fileSidebar: @Composable (Modifier) -> Unit,
    private val sidebarOnRight: State<Boolean>,
) {
    @Composable
    public operator fun invoke(scope: AnimatedVisibilityScope) {
        // Reading sidebarOnRight.value during composition subscribes this content to the state, so
        // changing it recomposes and moves the divider.
        Row(Modifier.fillMaxHeight().background(colors.background)) {
            // The divider sits on the side facing the main content
            if (sidebarOnRight.value) {
                VerticalDivider(color = colors.surface)
            }
            // With sidebarOnRight true the row is divider then sidebar, and with false it is
            // sidebar then divider, so exactly one divider is drawn either way.
            fileSidebar(Modifier.width(SIDEBAR_WIDTH_DP.dp).fillMaxHeight())
            if (!sidebarOnRight.value) {
                VerticalDivider(color = colors.surface)
            }
        }
    }
}
