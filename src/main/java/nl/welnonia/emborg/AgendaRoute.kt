/*
 * Draws the agenda destination. It remembers one task-opening callback, rebuilt only when the
 * NavHostController instance changes, and passes it with the preferences to AgendaScreen. Its
 * companion builds the same "task/{uri}/{line}" route as the task list, so both screens reach the
 * same destination.
 */
package nl.welnonia.emborg

import java.net.URLEncoder
import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.AgendaScreen

internal class AgendaRoute(private val preferencesManager: PreferencesManager, private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, i: Int) {
		// The callback is remembered and recreated only when navController changes.
		composer.startReplaceGroup(1905942913)
		val navChanged = composer.changedInstance(this.navController)
		var onOpenTask = composer.rememberedValue()
		if (navChanged || onOpenTask === Composer.Empty) {
			// Composer.Empty covers first composition, and changedInstance covers a different
			// controller instance.
			onOpenTask = PairFunctionDispatcher(this.navController, 2)
			composer.updateRememberedValue(onOpenTask)
		}
		composer.endReplaceGroup()
		AgendaScreen(this.preferencesManager, 
			onOpenTask as (String, Int) -> Unit, 
			composer, 0)
	}
	companion object {
		fun openTaskFromAgenda(navController: NavHostController, uri: String, lineNumber: Int) = navController.navigate("task/" + URLEncoder.encode(uri, "UTF-8") + "/" + lineNumber)
	}
}
