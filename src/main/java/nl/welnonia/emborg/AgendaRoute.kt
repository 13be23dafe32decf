/*
 * Draws the agenda destination. It remembers one task-opening callback, rebuilt only when the
 * NavHostController instance changes, and passes it with the preferences to AgendaScreen.
 * The AgendaRoute object builds the same "task/{uri}/{line}" route as the task list, so both
 * screens reach the same destination.
 */
package nl.welnonia.emborg

import java.net.URLEncoder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.AgendaScreen

@Composable
internal fun AgendaScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
	// The callback is remembered and recreated only when navController changes.
	val onOpenTask = remember(navController) { { uri: String, lineNumber: Int -> AgendaRoute.openTaskFromAgenda(navController, uri, lineNumber) } }
	AgendaScreen(preferencesManager, onOpenTask)
}

internal object AgendaRoute {
	fun openTaskFromAgenda(navController: NavHostController, uri: String, lineNumber: Int) = navController.navigate("task/" + URLEncoder.encode(uri, "UTF-8") + "/" + lineNumber)
}
