/*
 * Draws a back arrow icon in the theme's onBackground color.
 */
package nl.welnonia.emborg.ui

import i0.i4_2
import t4.a_2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
internal fun BackIconContent(
    colors: OrgColors,
) {
    // The auto-mirrored arrow flips in right-to-left layouts. At 18dp it is smaller than the 20dp
    // sidebar icon.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        modifier = Modifier.size(18.dp),
        tint = colors.onBackground,
    )
}

@Suppress("FunctionNaming", "PackageName")
@Composable
internal fun BackIcon(colors: OrgColors) {
    i4_2.b(
        imageVector = a_2.p(),
        contentDescription = "Back",
        tint = colors.onBackground,
    )
}
