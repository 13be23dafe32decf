/*
 * Lays out the main screen as a row holding an optional fixed file sidebar on the left or right,
 * and a weighted box that stacks the navigation host, an optional open handle, a scrim and a
 * sliding sidebar drawer. The instance holds the flags and shared state it reads, and Compose
 * calls invoke with the root padding. The companion builds the route graph with its typed
 * arguments and computes the drawer's slide offsets from sidebarOnRight at animation time. Tapping
 * the scrim writes drawerOpen, and the viewer route writes viewerEditing.
 */
/*
 * MainScreen renders the app shell: a Scaffold whose bottom bar appears only on the four root
 * routes, with the navigation host as its body and a file sidebar around it on viewer routes. The
 * current route and screen orientation decide the sidebar's form. In landscape it is a permanent
 * column beside the body, shown or hidden by the persisted collapsed preference. In portrait it is
 * an overlay that slides in over a scrim, shown or hidden by local state that resets when
 * orientation or the viewer route changes. A single toggle lambda sends open/close requests to
 * whichever of these two states applies.
 */
package nl.welnonia.emborg

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.*
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Scaffold content of MainActivity: the fixed file sidebar on either side,
 * the navigation host with the sidebar handle, and the animated sidebar
 * drawer with its scrim.
 */
internal class MainActivityContent(
  private val showSidebar: Boolean,
  private val fileSidebar: @Composable (Modifier) -> Unit,
  private val colors: OrgColors,
  private val sidebarOnRight: State<Boolean>,
  private val navController: NavHostController,
  private val preferencesManager: PreferencesManager,
  private val showHandle: Boolean,
  private val setSidebarOpen: (Boolean) -> Unit,
  private val showDrawer: Boolean,
  private val viewerEditing: MutableState<Boolean>,
  private val drawerOpen: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke(rootPadding: PaddingValues) {
    // Only one of the two fixed-sidebar branches can run, because they test opposite values of
    // sidebarOnRight. So the sidebar appears once, on the chosen side.
    Row(
      modifier = Modifier.padding(rootPadding).fillMaxSize(),
    ) {
      // Fixed sidebar on the left.
      if (showSidebar && !sidebarOnRight.value) {
        // The 220 dp width is the same in the fixed sidebar and in the drawer, so the sidebar has
        // one size in both modes.
        fileSidebar(Modifier.width(SIDEBAR_WIDTH_DP.dp).fillMaxHeight())
        VerticalDivider(color = colors.surface)
      }
      // weight(1f) gives this box whatever width the fixed sidebar leaves. Inside the Box, later
      // children draw on top, so the scrim and the drawer cover the NavHost and the handle.
      Box(
        modifier = Modifier.weight(1f),
      ) {
        // The builder is remembered with preferencesManager and navController as keys. NavHost
        // therefore gets the same lambda across recompositions until one of those two objects
        // changes.
        val navHostBuilder = remember<NavGraphBuilder.() -> Unit>(preferencesManager, navController) {
          { buildNavGraph(preferencesManager, navController, viewerEditing, this) }
        }
        // FileSidebarContent looks up the "files" entry, so it relies on this start destination
        // being on the back stack.
        NavHost(
          navController = navController,
          startDestination = "files",
          modifier = Modifier.fillMaxSize(),
          builder = navHostBuilder,
        )
        if (showHandle) {
          val onRight = sidebarOnRight.value
          // The callback is keyed on setSidebarOpen, so a new lambda is created only when a
          // different function is passed.
          val onOpenSidebar = remember(setSidebarOpen) { { openSidebar(setSidebarOpen) } }
          SidebarHandle(
            onRight,
            onOpenSidebar,
            Modifier.align(if (sidebarOnRight.value) Alignment.CenterEnd else Alignment.CenterStart),
          )
        }

        // Scrim behind the drawer; tapping it closes the drawer.
        androidx.compose.animation.AnimatedVisibility(
          visible = showDrawer,
          enter = fadeIn(),
          exit = fadeOut(),
        ) {
          // This is a 40% black overlay. A tap sets drawerOpen to false, but whether the overlay
          // shows follows showDrawer, which this class reads rather than drawerOpen.
          Box(
            modifier = Modifier
              .fillMaxSize()
              .background(Color.Black.copy(alpha = 0.4f))
              .clickable { drawerOpen.value = false },
          )
        }

        // Sidebar drawer sliding in from the side the sidebar is on.
        androidx.compose.animation.AnimatedVisibility(
          visible = showDrawer,
          modifier = Modifier
            .align(if (sidebarOnRight.value) Alignment.CenterEnd else Alignment.CenterStart)
            .fillMaxHeight(),
          enter = slideInHorizontally(
            initialOffsetX = remember(sidebarOnRight) {
              { fullWidth: Int -> sidebarEnterOffset(sidebarOnRight, fullWidth) }
            },
          ),
          exit = slideOutHorizontally(
            targetOffsetX = remember(sidebarOnRight) {
              { fullWidth: Int -> sidebarExitOffset(sidebarOnRight, fullWidth) }
            },
          ),
        ) {
          // The divider sits on the content-facing side of the drawer. It goes before the sidebar
          // when the drawer is on the right and after it when the drawer is on the left.
          Row(
            modifier = Modifier.fillMaxHeight().background(colors.surface),
          ) {
            if (sidebarOnRight.value) {
              VerticalDivider(color = colors.surface)
              fileSidebar(Modifier.width(SIDEBAR_WIDTH_DP.dp).fillMaxHeight())
            } else {
              fileSidebar(Modifier.width(SIDEBAR_WIDTH_DP.dp).fillMaxHeight())
              VerticalDivider(color = colors.surface)
            }
          }
        }
      }

      // Fixed sidebar on the right.
      if (showSidebar && sidebarOnRight.value) {
        VerticalDivider(color = colors.surface)
        fileSidebar(Modifier.width(SIDEBAR_WIDTH_DP.dp).fillMaxHeight())
      }
    }
  }

  companion object {
    /**
     * The handle's open callback calls this, and it only ever passes true.
     */
    @JvmStatic
    internal fun openSidebar(setSidebarOpen: (Boolean) -> Unit) {
      setSidebarOpen(true)
    }

    /** Enters from the right edge when the sidebar is on the right, else from the left. */
    @JvmStatic
    internal fun sidebarEnterOffset(sidebarOnRight: State<Boolean>, fullWidth: Int): Int =
        if (sidebarOnRight.value) fullWidth else -fullWidth

    /** Leaves towards the right edge when the sidebar is on the right, else towards the left. */
    @JvmStatic
    internal fun sidebarExitOffset(sidebarOnRight: State<Boolean>, fullWidth: Int): Int =
        if (sidebarOnRight.value) fullWidth else -fullWidth

    /**
     * The graph registers plain routes plus two routes with arguments. In the viewer route,
     * fileUri is a required path argument, while dirUri and edit are optional query arguments. For
     * example, "viewer/abc?edit=true" yields fileUri "abc", dirUri null and edit true.
     */
    @JvmStatic
    internal fun buildNavGraph(
      preferencesManager: PreferencesManager,
      navController: NavHostController,
      viewerEditing: MutableState<Boolean>,
      graph: NavGraphBuilder,
    ) {
      graph.composable("files") { FileListScreen(preferencesManager, navController) }
      graph.composable("search") { SearchScreen(preferencesManager, navController) }
      graph.composable("tasks") { TaskListScreen(preferencesManager, navController) }
      graph.composable("agenda") { AgendaScreen(preferencesManager, navController) }
      graph.composable("journal") { JournalScreen(preferencesManager, navController) }
      graph.composable("journalPicker") { JournalPickerScreen(preferencesManager, navController) }
      graph.composable("inboxPicker") { InboxPickerScreen(preferencesManager, navController) }
      graph.composable("archivePicker") { ArchivePickerScreen(preferencesManager, navController) }
      graph.composable(
        route = "viewer/{fileUri}?dirUri={dirUri}&edit={edit}",
        arguments = listOf(
          navArgument("fileUri") { stringArgument(this) },
          navArgument("dirUri") { nullableStringArgument(this) },
          navArgument("edit") { booleanArgument(this) },
        ),
      ) { entry ->
        val args = entry.arguments
        // A missing bundle gives fileUri "" and edit false. The last lambda copies the viewer's
        // editing flag into viewerEditing, where other composables can read it.
        ViewerScreen(
          preferencesManager,
          navController,
          args?.getString("fileUri").orEmpty(),
          args?.getString("dirUri"),
          args?.getBoolean("edit") ?: false,
          { editing: Boolean -> viewerEditing.value = editing },
        )
      }
      // Both task arguments are path segments, so both must be present. For example, "task/x/12"
      // yields fileUri "x" and lineNumber 12.
      graph.composable(
        route = "task/{fileUri}/{lineNumber}",
        arguments = listOf(
          navArgument("fileUri") { taskFileArgument(this) },
          navArgument("lineNumber") { intArgument(this) },
        ),
      ) { entry ->
        val args = entry.arguments
        // If the entry has no arguments bundle, lineNumber falls back to 0 and fileUri to "".
        TaskDetailScreen(
          preferencesManager,
          navController,
          args?.getString("fileUri").orEmpty(),
          args?.getInt("lineNumber") ?: 0,
        )
      }
      graph.composable("settings") { SettingsScreen(preferencesManager, navController) }
    }

    @JvmStatic
    internal fun stringArgument(argument: NavArgumentBuilder) {
      argument.type = NavType.StringType
    }

    @JvmStatic
    internal fun nullableStringArgument(argument: NavArgumentBuilder) {
      // Being nullable with a null default lets dirUri be left out of the query, in which case
      // getString returns null.
      argument.type = NavType.StringType
      argument.nullable = true
      argument.defaultValue = null
    }

    @JvmStatic
    internal fun booleanArgument(argument: NavArgumentBuilder) {
      // The false default lets edit be omitted, as in "viewer/abc", so the viewer opens with edit
      // set to false.
      argument.type = NavType.BoolType
      argument.defaultValue = false
    }

    @JvmStatic
    internal fun taskFileArgument(argument: NavArgumentBuilder) {
      // This sets only the string type and no default, like stringArgument, so the task route's
      // fileUri must always appear in the path.
      argument.type = NavType.StringType
    }

    @JvmStatic
    internal fun intArgument(argument: NavArgumentBuilder) {
      // The lineNumber segment is read as an Int, so getInt returns it without further parsing.
      argument.type = NavType.IntType
    }
  }
}

// The main app Scaffold: bottom bar, body, file sidebar and overlay sidebar.
@Composable
internal fun MainScreen(
    navController: NavHostController,
    preferencesManager: PreferencesManager,
    scope: CoroutineScope,
) {
    val colors = LocalOrgColors.current
    // Until the flow emits, the route is null, so the first frame shows neither the bottom bar
    // nor any sidebar.
    val currentBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = currentBackStackEntry?.destination?.route
    val isRootRoute = currentRoute == "files" || currentRoute == "tasks" || currentRoute == "agenda" || currentRoute == "journal"
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val sidebarOnRightState = preferencesManager.sidebarOnRight.collectAsState(initial = false)
    val sidebarCollapsed by preferencesManager.sidebarCollapsed.collectAsState(initial = false)
    val isPhoneViewer = currentRoute?.startsWith("viewer/") == true

    // Overlay sidebar visibility (used in portrait).
    // Reset whenever the orientation or the viewer route changes.
    val sidebarOpen = remember { mutableStateOf(false) }
    val viewerEditing = remember { mutableStateOf(false) }
    // This runs on first composition and again whenever either key changes, so a rotation or
    // leaving the viewer always starts with the overlay closed.
    LaunchedEffect(landscape, isPhoneViewer) {
        sidebarOpen.value = false
    }

    // Permanent sidebar shown in landscape on viewer screen when not collapsed
    val showPermanentSidebar = landscape && isPhoneViewer && !sidebarCollapsed
    // Overlay sidebar shown in portrait on a viewer screen while it is open
    val showOverlayFileSidebar = !landscape && isPhoneViewer && sidebarOpen.value
    // Hide handle while either sidebar is visible
    val showFileSidebarHandle = isPhoneViewer && !showPermanentSidebar && !showOverlayFileSidebar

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
    val fileSidebarContent = FileSidebarContent(preferencesManager, navController, toggleSidebar, sidebarOpen, sidebarOnRightState)
    val fileSidebar: @Composable (Modifier) -> Unit = { modifier -> fileSidebarContent(modifier) }

    // Back closes the overlay only while it is visible; otherwise back falls through to normal
    // navigation.
    BackHandler(enabled = showOverlayFileSidebar) {
        sidebarOpen.value = false
    }

    Scaffold(
        containerColor = colors.background,
        bottomBar = { BottomBarContent(isRootRoute, colors, currentRoute, navController) },
    ) { paddingValues ->
        MainActivityContent(
            showSidebar = showPermanentSidebar,
            fileSidebar = fileSidebar,
            colors = colors,
            sidebarOnRight = sidebarOnRightState,
            navController = navController,
            preferencesManager = preferencesManager,
            showHandle = showFileSidebarHandle,
            setSidebarOpen = toggleSidebar,
            showDrawer = showOverlayFileSidebar,
            viewerEditing = viewerEditing,
            drawerOpen = sidebarOpen,
        )(paddingValues)
    }
}
