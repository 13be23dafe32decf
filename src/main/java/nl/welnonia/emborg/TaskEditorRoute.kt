/*
 * Draws the task editor destination. It reads the file URI and line number from the back-stack
 * entry, remembers one back callback bound to the NavHostController, and passes them with the
 * preferences to TaskEditorScreen.
 */
package nl.welnonia.emborg

import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.TaskEditorScreen

internal class TaskEditorRoute(private val preferencesManager: PreferencesManager, private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, i: Int) {
		// A missing argument yields an empty URI rather than null.
		val fileUri = backStack.arguments?.getString("fileUri") ?: ""
		val lineNumber = backStack.arguments?.getInt("lineNumber") ?: 0
		// The callback is remembered and recreated only when navController changes.
		composer.startReplaceGroup(1906098825)
		val navChanged = composer.changedInstance(this.navController)
		var onBack = composer.rememberedValue()
		if (navChanged || onBack === Composer.Empty) {
			onBack = ActionDispatcher(this.navController, 7)
			composer.updateRememberedValue(onBack)
		}
		composer.endReplaceGroup()
		TaskEditorScreen(fileUri, lineNumber, this.preferencesManager, 
			onBack as () -> Unit, 
			composer, 0)
	}
	companion object {
		fun goBack(navController: NavHostController) {
			// Discards the Boolean that says whether anything was popped.
			navController.popBackStack()
		}
	}
}
