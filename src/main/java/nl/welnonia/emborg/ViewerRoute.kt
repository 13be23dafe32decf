/*
 * Draws the org viewer destination. It reads the file URI, optional directory URI and edit flag
 * from the back-stack entry and collects the niceView preference as state. It remembers three
 * callbacks and passes everything to OrgViewerScreen. Two callbacks follow the NavHostController
 * and are rebuilt when its instance changes. The editing callback is bound to the viewerEditing
 * MutableState that the owner shares with this route, so the owner can watch the viewer's editing
 * state.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.OrgViewerScreen

@Composable
internal fun ViewerScreen(
    preferencesManager: PreferencesManager,
    navController: NavHostController,
    fileUri: String,
    dirUri: String?,
    startInEditMode: Boolean,
    onEditingChanged: (Boolean) -> Unit,
) {
    // The state is true until the preference flow emits, and each later emission recomposes
    // this destination.
    val niceView by preferencesManager.niceView.collectAsState(true)
    // Each callback is remembered and recreated only when navController changes.
    val onBack = remember(navController) { { ViewerRoute.goBack(navController) } }
    val onOpenFile = remember(navController) {
        { uri: String, dir: String? -> ViewerRoute.openViewer(navController, uri, dir) }
    }
    OrgViewerScreen(
        // Navigation has already decoded both arguments once, as viewerRoute encoded them once.
        fileUri, dirUri, niceView, startInEditMode,
        preferencesManager,
        onBack,
        onOpenFile,
        onEditingChanged,
    )
}

internal object ViewerRoute {
    fun goBack(navController: NavHostController) {
        // Discards the Boolean that says whether an entry was popped.
        navController.popBackStack()
    }
    fun setViewerEditing(viewerEditing: MutableState<Boolean>, editing: Boolean) {
        // Writing the MutableState recomposes every reader of viewerEditing.value.
        viewerEditing.value = editing
    }
    fun openViewer(navController: NavHostController, fileUri: String, dirUri: String?) {
        // The route string comes from viewerRoute, so it must match the viewer destination
        // registered in the graph.
        navController.navigate(viewerRoute(fileUri, dirUri))
    }
}
