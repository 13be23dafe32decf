/*
 * Draws the file-list destination: it builds three navigation callbacks, keeps them in the
 * composition, and passes them with the shared PreferencesManager to FileListScreen. A new
 * callback is built only on first composition or when the NavHostController instance changes.
 * FileListRoute holds the navigation actions, and each takes the controller explicitly.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.FileListScreen

@Composable
internal fun FileListScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
    // Each callback is remembered and recreated only when navController changes, so handing in a
    // new controller rebuilds the callback instead of keeping one bound to the old controller.
    val onOpenFile = remember(navController) {
        { uri: String, _: String, dirUri: String? -> FileListRoute.openFile(navController, uri, dirUri, false) }
    }
    val onOpenSettings = remember(navController) { { FileListRoute.openSettings(navController) } }
    val onOpenSearch = remember(navController) { { FileListRoute.openSearch(navController) } }
    FileListScreen(preferencesManager, onOpenFile, onOpenSettings, onOpenSearch)
}

internal object FileListRoute {
    /**
     * Delegates unchanged to the package-level openFile of the same name.
     */
    fun openFile(navController: NavHostController, uri: String, dirUri: String?, allowEdit: Boolean) {
        navController.openFile(uri, dirUri, allowEdit)
    }
    fun openSettings(navController: NavHostController) {
        // navigate fails if no destination with route "settings" is in the graph.
        navController.navigate("settings")
    }
    fun openSearch(navController: NavHostController) {
        navController.navigate("search")
    }
}
