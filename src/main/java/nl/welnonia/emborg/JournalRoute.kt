/*
 * Draws the journal destination. It remembers one callback that opens the journal picker, rebuilt
 * only when the NavHostController instance changes, and passes it with the preferences to
 * JournalScreen.
 */
package nl.welnonia.emborg

import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.JournalScreen

internal class JournalRoute(private val preferencesManager: PreferencesManager, private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, i: Int) {
		// The callback is remembered and recreated only when navController changes.
		composer.startReplaceGroup(1905958804)
		val navChanged = composer.changedInstance(this.navController)
		var onOpenJournalPicker = composer.rememberedValue()
		if (navChanged || onOpenJournalPicker === Composer.Empty) {
			// The remembered object is cast below to () -> Unit, so it must implement that type.
			onOpenJournalPicker = ActionDispatcher(this.navController, 13)
			composer.updateRememberedValue(onOpenJournalPicker)
		}
		composer.endReplaceGroup()
		JournalScreen(this.preferencesManager, 
			onOpenJournalPicker as () -> Unit, 
			composer, 0)
	}
	companion object {
		/**
		 * Uses the same "journalPicker" route as SettingsRoute.openJournalPicker, so both lead to
		 * the same destination.
		 */
		fun openJournalPicker(navController: NavHostController) = navController.navigate("journalPicker")
	}
}
