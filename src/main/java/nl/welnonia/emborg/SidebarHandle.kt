/*
 * Draws an edge handle that opens the file sidebar and builds navigation routes into the viewer.
 * SidebarHandle runs its callback on a tap, or once a horizontal drag away from its edge passes a
 * density-scaled threshold. openFile builds a "viewer/..." route with the path encoded as one
 * segment and optional query parameters. It then navigates there with the back stack cut down to
 * "files".
 */
package nl.welnonia.emborg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import java.net.URLEncoder

/**
 * This width in dp is shared with MainActivityContent for the sidebar's size and its hidden slide
 * offsets.
 */
internal const val SIDEBAR_WIDTH_DP = 220

@Composable
internal fun SidebarHandle(
    onRight: Boolean,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalOrgColors.current
    // The 24dp threshold is converted to pixels for the current screen. At density 2.0 it is 48px.
    val thresholdPx = with(androidx.compose.ui.platform.LocalDensity.current) { 24.dp.toPx() }
    var dragged by remember { mutableStateOf(0f) }
    // Fires the callback once the handle is dragged far enough away from its edge
    val handleDragState = rememberDraggableState { delta ->
        dragged += delta
        // Outward means away from the handle's edge, so a right-edge handle counts leftward
        // (negative) drags. With onRight and deltas of -30 then -25 at density 2, outward becomes
        // 55, which is above 48, so the callback fires.
        val outward = if (onRight) -dragged else dragged
        if (outward > thresholdPx) {
            // The total resets before the callback runs, so a long continuous drag needs another
            // full threshold before it fires again. The total also resets at each drag start.
            dragged = 0f
            onOpen()
        }
    }
    // A tap on the handle calls the same callback as a drag past the threshold.
    Surface(
        modifier = modifier
            .size(width = 20.dp, height = 64.dp)
            .draggable(
                handleDragState,
                orientation = Orientation.Horizontal,
                onDragStarted = { dragged = 0f },
            )
            .clickable(onClick = onOpen),
        shape = if (onRight) RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
        else RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp),
        color = colors.surface,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                if (onRight) Icons.AutoMirrored.Filled.KeyboardArrowLeft else Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "Show file browser",
                modifier = Modifier.size(18.dp),
                tint = colors.onBackground,
            )
        }
    }
}

internal fun NavController.openFile(
    path: String,
    dirUri: String?,
    openInEditMode: Boolean = false,
) {
    val route = viewerRoute(path, dirUri, openInEditMode)
    navigate(route) {
        // Every destination above "files" is popped while "files" itself stays, so Back from the
        // viewer returns to the file list. Opening the same route while it is already on top does
        // not push a duplicate.
        popUpTo("files") { inclusive = false }
        launchSingleTop = true
    }
}

internal fun viewerRoute(
    path: String,
    dirUri: String?,
    openInEditMode: Boolean = false,
): String {
    // URLEncoder uses form encoding, so slashes become %2F and spaces become '+'. For example,
    // "a/b c.org" becomes "a%2Fb+c.org", which keeps the whole path in one route segment.
    val encodedPath = URLEncoder.encode(path, "UTF-8")
    val query = buildList {
        // A null dirUri leaves out the parameter entirely instead of adding an empty one.
        dirUri?.let { add("dirUri=${URLEncoder.encode(it, "UTF-8")}") }
        if (openInEditMode) add("edit=true")
    }
    // For example, path "notes.org" with no dirUri and edit mode on gives
    // "viewer/notes.org?edit=true". With no parameters there is no trailing "?".
    return if (query.isEmpty()) {
        "viewer/$encodedPath"
    } else {
        "viewer/$encodedPath?${query.joinToString("&")}"
    }
}
