/*
 * Composable that wraps BackIcon in a clickable control, calling the caller's onBack on click and
 * passing colors through.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composable
import i0.x5
import nl.welnonia.emborg.ui.theme.OrgColors

@Suppress("FunctionNaming", "PackageName")
@Composable
private fun BackButton(
    onBack: () -> Unit,
    colors: OrgColors,
) {
    x5.f(onClick = onBack) {
        BackIcon(colors = colors)
    }
}
