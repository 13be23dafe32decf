/*
 * Draws the task list destination. It remembers one task-opening callback, rebuilt only when the
 * NavHostController instance changes, and passes it with the preferences to TaskListScreen. The
 * companion builds the "task/{uri}/{line}" route, URL-encoding the URI so its characters stay
 * inside one path segment.
 */
package nl.welnonia.emborg

import java.net.URLEncoder
import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.TaskListScreen

internal class TaskListRoute(private val preferencesManager: PreferencesManager, private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, i: Int) {
		// The callback is remembered and recreated only when navController changes.
		composer.startReplaceGroup(1905927009)
		val navChanged = composer.changedInstance(this.navController)
		var onOpenTask = composer.rememberedValue()
		if (navChanged || onOpenTask === Composer.Empty) {
			// The callback is cast below to (String, Int) -> Unit, so the object must implement
			// that type.
			onOpenTask = PairFunctionDispatcher(this.navController, 1)
			composer.updateRememberedValue(onOpenTask)
		}
		composer.endReplaceGroup()
		TaskListScreen(this.preferencesManager, 
			onOpenTask as (String, Int) -> Unit, 
			composer, 0)
	}
	companion object {
		fun openTask(navController: NavHostController, uri: String, lineNumber: Int) = navController.navigate("task/" + URLEncoder.encode(uri, "UTF-8") + "/" + lineNumber)
	}
}
