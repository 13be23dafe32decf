/*
 * Draws the search destination. It remembers a callback for opening a file and one for going back,
 * each rebuilt only when the NavHostController instance changes, and passes both with the
 * preferences to SearchScreen. SearchRoute routes file opening through the same package-level
 * openFile that the file-list route uses.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.SearchScreen

@Composable
internal fun SearchScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
	// Each callback is remembered and recreated only when navController changes.
	val onOpenFile = remember(navController) {
		{ uri: String, dirUri: String, allowEdit: Boolean -> SearchRoute.openFile(navController, uri, dirUri, allowEdit) }
	}
	val onBack = remember(navController) { { SearchRoute.goBack(navController) } }
	SearchScreen(preferencesManager, onOpenFile, onBack)
}

internal object SearchRoute {
	fun goBack(navController: NavHostController) {
		// Discards the Boolean result of popBackStack.
		navController.popBackStack()
	}
	fun openFile(navController: NavHostController, uri: String, dirUri: String?, allowEdit: Boolean) {
		// Delegates unchanged to the package-level openFile.
		navController.openFile(uri, dirUri, allowEdit)
	}
}
