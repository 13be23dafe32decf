/*
 * Draws the search destination. It remembers a callback for opening a file and one for going back,
 * each rebuilt only when the NavHostController instance changes, and passes both with the
 * preferences to SearchScreen. The companion routes file opening through the same package-level
 * openFile that the file-list route uses.
 */
package nl.welnonia.emborg

import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.SearchScreen

internal class SearchRoute(private val preferencesManager: PreferencesManager, private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, i: Int) {
		// Each callback is remembered and recreated only when navController changes.
		composer.startReplaceGroup(1905912075)
		// An identity comparison, together with the Composer.Empty check for first composition,
		// decides whether to rebuild onOpenFile.
		val navChanged = composer.changedInstance(this.navController)
		var onOpenFile = composer.rememberedValue()
		if (navChanged || onOpenFile === Composer.Empty) {
			onOpenFile = TripleFunctionDispatcher(this.navController, 1)
			composer.updateRememberedValue(onOpenFile)
		}
		composer.endReplaceGroup()
		composer.startReplaceGroup(1905915785)
		val navChanged1 = composer.changedInstance(this.navController)
		var onBack = composer.rememberedValue()
		if (navChanged1 || onBack === Composer.Empty) {
			onBack = ActionDispatcher(this.navController, 12)
			composer.updateRememberedValue(onBack)
		}
		composer.endReplaceGroup()
		// The cast to a three-argument function requires the remembered object to implement it.
		SearchScreen(this.preferencesManager, 
			onOpenFile as (String, String?, Boolean) -> Unit, 
			onBack as () -> Unit, 
			composer, 0)
	}
	companion object {
		fun goBack(navController: NavHostController) {
			// Discards the Boolean result of popBackStack.
			navController.popBackStack()
		}
		fun openFile(navController: NavHostController, uri: String, filter: String?, allowEdit: Boolean) {
			// Delegates unchanged to the package-level openFile.
			nl.welnonia.emborg.openFile(navController, uri, filter, allowEdit)
		}
	}
}
