/*
 * Draws the task editor destination. It takes the file URI and line number read from the
 * back-stack entry, remembers one back callback bound to the NavHostController, and passes them
 * with the preferences to TaskEditorScreen.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.TaskEditorScreen

@Composable
internal fun TaskDetailScreen(preferencesManager: PreferencesManager, navController: NavHostController, fileUri: String, lineNumber: Int) {
	// The callback is remembered and recreated only when navController changes.
	val onBack = remember(navController) { { TaskEditorRoute.goBack(navController) } }
	TaskEditorScreen(fileUri, lineNumber, preferencesManager, onBack)
}

internal object TaskEditorRoute {
	fun goBack(navController: NavHostController) {
		// Discards the Boolean that says whether anything was popped.
		navController.popBackStack()
	}
}
