/*
 * Composable that shows the "Settings" heading text, colored with the heading1 entry of the passed
 * OrgColors.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composable
import i0.j8
import nl.welnonia.emborg.ui.theme.OrgColors

@Suppress("FunctionNaming", "PackageName")
@Composable
private fun SettingsHeading(colors: OrgColors) {
    j8.b(
        text = "Settings",
        color = colors.heading1,
    )
}
