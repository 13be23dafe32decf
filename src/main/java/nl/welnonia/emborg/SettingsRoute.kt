/*
 * Draws the settings destination. It remembers four callbacks, one to go back and three to open
 * picker screens. Each callback is rebuilt only on first composition or when the NavHostController
 * instance changes, and all four go to SettingsScreen with the shared preferences. SettingsRoute
 * does the navigation, with the picker routes given as literal strings.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.SettingsScreen

@Composable
internal fun SettingsScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
		// Each callback is remembered and recreated only when navController changes.
		val onBack = remember(navController) { { SettingsRoute.goBack(navController) } }
		val onOpenJournalPicker = remember(navController) { { SettingsRoute.openJournalPicker(navController) } }
		val onOpenInboxPicker = remember(navController) { { SettingsRoute.openInboxPicker(navController) } }
		val onOpenArchivePicker = remember(navController) { { SettingsRoute.openArchivePicker(navController) } }
		SettingsScreen(preferencesManager, onBack, onOpenJournalPicker, onOpenInboxPicker, onOpenArchivePicker)
}

internal object SettingsRoute {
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
