/*
 * Renders the app shell: a Scaffold whose bottom bar appears only on the four root routes, with
 * the navigation host as its body and a file sidebar around it on viewer routes. The current route
 * and screen orientation decide the sidebar's form. In landscape it is a permanent column beside
 * the body, shown or hidden by the persisted collapsed preference. In portrait it is an overlay
 * that slides in over a scrim, shown or hidden by local state that resets when orientation or the
 * viewer route changes. A single toggle lambda sends open/close requests to whichever of these two
 * states applies.
 */
package nl.welnonia.emborg

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.LocalOrgColors

// The main app Scaffold: bottom bar, body, file sidebar and overlay sidebar.
internal class MainActivityContent(
    private val navController: NavHostController,
    private val preferencesManager: PreferencesManager,
    private val scope: kotlinx.coroutines.CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val colors = LocalOrgColors.current
        // Until the flow emits, the route is null, so the first frame shows neither the bottom bar
        // nor any sidebar.
        val currentBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
        val currentRoute = currentBackStackEntry?.destination?.route
        val isRootRoute = currentRoute == "files" || currentRoute == "tasks" || currentRoute == "agenda" || currentRoute == "journal"
        val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        val sidebarOnRight by preferencesManager.sidebarOnRight.collectAsState(initial = false)
        val sidebarCollapsed by preferencesManager.sidebarCollapsed.collectAsState(initial = false)
        val isPhoneViewer = currentRoute?.startsWith("viewer/") == true

        val sidebarDragged = remember { mutableStateOf(false) }
        // Overlay sidebar visibility (used in portrait).
        // Reset whenever the orientation or the viewer route changes.
        val sidebarOpen = remember { mutableStateOf(false) }
        // This runs on first composition and again whenever either key changes, so a rotation or
        // leaving the viewer always starts with the overlay closed.
        LaunchedEffect(landscape, isPhoneViewer) {
            sidebarOpen.value = false
        }

        // Permanent sidebar shown in landscape on viewer screen when not collapsed
        val showPermanentSidebar = landscape && isPhoneViewer && !sidebarCollapsed
        // Overlay sidebar shown in portrait on a viewer screen while it is open
        val showOverlayFileSidebar = !landscape && isPhoneViewer && sidebarOpen.value
        // Hide handle while it is dragged or while either sidebar is visible
        val showFileSidebarHandle = isPhoneViewer && !sidebarDragged.value && !showPermanentSidebar && !showOverlayFileSidebar

        // In landscape, open=true writes collapsed=false to preferences asynchronously on the
        // injected scope. In portrait it only flips the local overlay flag, so the choice is not
        // kept across orientation changes.
        val toggleSidebar: (Boolean) -> Unit = { open ->
            if (landscape) {
                scope.launch { preferencesManager.setSidebarCollapsed(!open) }
            } else {
                sidebarOpen.value = open
            }
        }
        val fileSidebar = @Composable {
            FileSidebar(
                preferencesManager = preferencesManager,
                navController = navController,
                onToggleSidebar = toggleSidebar,
                isSidebarOpen = sidebarOpen,
                sidebarOnRight = sidebarOnRight,
            )
        }

        // Back closes the overlay only while it is visible; otherwise back falls through to normal
        // navigation.
        BackHandler(enabled = showOverlayFileSidebar) {
            sidebarOpen.value = false
        }

        Scaffold(
            containerColor = colors.background,
            bottomBar = {
                if (isRootRoute) {
                    OrgTopBar(
                        currentRoute = currentRoute,
                        colors = colors,
                        onPlusClick = {
                            navController.navigate("viewer/new") {
                                // Pressing plus while "viewer/new" is already on top does not push
                                // a second copy.
                                launchSingleTop = true
                            }
                        },
                    )
                }
            },
        ) { paddingValues ->
            val fileSidebarOffset by animateDpAsState(
                when {
                    // The offset is 0 while the overlay is shown and ±SIDEBAR_WIDTH_DP while
                    // hidden, signed toward the sidebar's side. Changes animate rather than jump.
                    showOverlayFileSidebar -> 0.dp
                    sidebarOnRight -> SIDEBAR_WIDTH_DP.dp
                    else -> (-SIDEBAR_WIDTH_DP).dp
                },
                label = "fileSidebarOffset",
            )
            // The overlay stays composed until the animation reaches the hidden offset. For
            // example, when closing on the left, the offset passes through -110.dp, which is not
            // -220.dp, so the scrim and sidebar remain visible while they slide out.
            val showOverlay = showOverlayFileSidebar || fileSidebarOffset != (if (sidebarOnRight) SIDEBAR_WIDTH_DP.dp else (-SIDEBAR_WIDTH_DP).dp)
            Box(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxSize()) {
                    if (showPermanentSidebar && !sidebarOnRight) {
                        fileSidebar()
                    }
                    Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                        // The Scaffold padding is applied inside the weighted box so the bottom
                        // bar does not cover the navigation content.
                        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                            MainNavHost(Modifier, navController, preferencesManager)
                        }
                        if (showOverlay) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(colors.scrim.copy(alpha = 0.5f))
                                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                        // Tapping the scrim closes the sidebar. The empty
                                        // indication means the tap shows no ripple.
                                        toggleSidebar(false)
                                    },
                            )
                            // The sidebar box is fixed at SIDEBAR_WIDTH_DP and moved only by the
                            // animated offset, so the slide does not re-lay out the body.
                            Box(
                                modifier = Modifier
                                    .widthIn(max = SIDEBAR_WIDTH_DP.dp)
                                    .width(SIDEBAR_WIDTH_DP.dp)
                                    .padding(paddingValues)
                                    .offset(x = fileSidebarOffset)
                                    .fillMaxHeight(),
                                contentAlignment = if (sidebarOnRight) Alignment.CenterEnd else Alignment.CenterStart,
                            ) {
                                fileSidebar()
                            }
                        }
                    }
                    if (showPermanentSidebar && sidebarOnRight) {
                        fileSidebar()
                    }
                }
                // This handle sits on the sidebar's own edge, and a drag or tap on it asks
                // toggleSidebar to open. It is hidden whenever either sidebar form is already
                // visible.
                if (showFileSidebarHandle) {
                    SidebarHandle(
                        onRight = sidebarOnRight,
                        onClose = { toggleSidebar(true) },
                        modifier = Modifier.align(if (sidebarOnRight) Alignment.CenterEnd else Alignment.CenterStart),
                    )
                }
                // While the overlay is open, a second handle is drawn on the opposite edge of the
                // screen; its callback only clears sidebarDragged.
                if (showOverlayFileSidebar) {
                    SidebarHandle(
                        onRight = sidebarOnRight,
                        onClose = { sidebarDragged.value = false },
                        modifier = Modifier.align(if (sidebarOnRight) Alignment.CenterStart else Alignment.CenterEnd),
                    )
                }
            }
        }
    }
}
