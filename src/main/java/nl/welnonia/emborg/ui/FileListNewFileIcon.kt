/*
 * Shows a 24 dp plus-sign icon, described for accessibility as New file or folder, using a vector
 * that is built once and reused.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * A plain top-level variable rather than Compose state, so every use of the icon shares one vector
 * and assigning it causes no recomposition.
 */
private var newFileIconCache: ImageVector? = null

internal val FileListNewFileIcon: @Composable () -> Unit = {
    // Plus-sign vector, built on first use and cached afterwards
    val icon = newFileIconCache ?: ImageVector.Builder(
        name = "Filled.Add", defaultWidth = 24.dp, defaultHeight = 24.dp,
        viewportWidth = 24f, viewportHeight = 24f
    ).path(fill = SolidColor(Color.Black)) {
        // Traces the plus on the 24-unit viewport from (19,13) through (13,19), (5,11) and (11,5)
        // to (19,11), forming 2-unit-wide bars spanning 5 to 19 that cross at (12,12).
        moveTo(19f, 13f); horizontalLineToRelative(-6f); verticalLineToRelative(6f)
        horizontalLineToRelative(-2f); verticalLineToRelative(-6f); horizontalLineTo(5f); verticalLineToRelative(-2f)
        horizontalLineToRelative(6f); verticalLineTo(5f); horizontalLineToRelative(2f); verticalLineToRelative(6f)
        horizontalLineToRelative(6f); verticalLineToRelative(2f); close()
    }.build().also { newFileIconCache = it }
    Icon(icon, "New file or folder")
}
