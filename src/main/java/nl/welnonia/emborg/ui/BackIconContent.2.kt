/*
 * Composable that draws the back icon with "Back" as its content description, tinted with the
 * onBackground color taken from OrgColors.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composable
import i0.i4_2
import nl.welnonia.emborg.ui.theme.OrgColors
import t4.a_2

@Suppress("FunctionNaming", "PackageName")
@Composable
internal fun BackIcon(colors: OrgColors) {
    i4_2.b(
        imageVector = a_2.p(),
        contentDescription = "Back",
        tint = colors.onBackground,
    )
}
