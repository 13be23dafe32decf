/*
 * Draws the task list destination. It remembers one task-opening callback, rebuilt only when the
 * NavHostController instance changes, and passes it with the preferences to TaskListScreen. The
 * TaskListRoute object builds the "task/{uri}/{line}" route, URL-encoding the URI so its characters
 * stay inside one path segment.
 */
package nl.welnonia.emborg

import java.net.URLEncoder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.TaskListScreen

@Composable
internal fun TaskListScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
	// The callback is remembered and recreated only when navController changes.
	val onOpenTask = remember(navController) { { uri: String, lineNumber: Int -> TaskListRoute.openTask(navController, uri, lineNumber) } }
	TaskListScreen(preferencesManager, onOpenTask)
}

internal object TaskListRoute {
	fun openTask(navController: NavHostController, uri: String, lineNumber: Int) = navController.navigate("task/" + URLEncoder.encode(uri, "UTF-8") + "/" + lineNumber)
}
