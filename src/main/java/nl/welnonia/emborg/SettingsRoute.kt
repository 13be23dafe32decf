/*
 * Draws the settings destination. It remembers four callbacks, one to go back and three to open
 * picker screens, in that fixed order of replace groups. Each callback is rebuilt only on first
 * composition or when the NavHostController instance changes, and all four go to SettingsScreen
 * with the shared preferences. The companion functions do the navigation, with the picker routes
 * given as literal strings.
 */
package nl.welnonia.emborg

import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.SettingsScreen

internal class SettingsRoute(private val preferencesManager: PreferencesManager, private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, i: Int) {
		// Each callback is remembered and recreated only when navController changes.
		composer.startReplaceGroup(1906109865)
		// changedInstance compares navController by identity, and Composer.Empty marks a slot that
		// has not been filled yet.
		val navChanged = composer.changedInstance(this.navController)
		var onBack = composer.rememberedValue()
		if (navChanged || onBack === Composer.Empty) {
			onBack = ActionDispatcher(this.navController, 8)
			composer.updateRememberedValue(onBack)
		}
		composer.endReplaceGroup()
		// Adding or reordering groups would make later rememberedValue calls read another
		// callback's slot, because slots are matched by position.
		composer.startReplaceGroup(1906112948)
		val navChanged1 = composer.changedInstance(this.navController)
		var onOpenJournalPicker = composer.rememberedValue()
		if (navChanged1 || onOpenJournalPicker === Composer.Empty) {
			onOpenJournalPicker = ActionDispatcher(this.navController, 9)
			composer.updateRememberedValue(onOpenJournalPicker)
		}
		composer.endReplaceGroup()
		composer.startReplaceGroup(1906116306)
		val navChanged2 = composer.changedInstance(this.navController)
		var onOpenInboxPicker = composer.rememberedValue()
		if (navChanged2 || onOpenInboxPicker === Composer.Empty) {
			onOpenInboxPicker = ActionDispatcher(this.navController, 10)
			composer.updateRememberedValue(onOpenInboxPicker)
		}
		composer.endReplaceGroup()
		composer.startReplaceGroup(1906119668)
		val navChanged3 = composer.changedInstance(this.navController)
		var onOpenArchivePicker = composer.rememberedValue()
		if (navChanged3 || onOpenArchivePicker === Composer.Empty) {
			onOpenArchivePicker = ActionDispatcher(this.navController, 11)
			composer.updateRememberedValue(onOpenArchivePicker)
		}
		composer.endReplaceGroup()
		// The casts need each remembered object to implement () -> Unit.
		SettingsScreen(this.preferencesManager, 
			onBack as () -> Unit, 
			onOpenJournalPicker as () -> Unit, 
			onOpenInboxPicker as () -> Unit, 
			onOpenArchivePicker as () -> Unit, 
			composer, 0)
	}
	companion object {
		fun goBack(navController: NavHostController) {
			navController.popBackStack()
		}
		/**
		 * navigate fails at run time if the graph has no destination with this literal route, and
		 * the same holds for the two pickers below.
		 */
		fun openJournalPicker(navController: NavHostController) = navController.navigate("journalPicker")
		fun openInboxPicker(navController: NavHostController) = navController.navigate("inboxPicker")
		fun openArchivePicker(navController: NavHostController) = navController.navigate("archivePicker")
	}
}
