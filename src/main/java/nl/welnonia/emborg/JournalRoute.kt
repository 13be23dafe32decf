/*
 * Draws the journal destination. It remembers one callback that opens the journal picker, rebuilt
 * only when the NavHostController instance changes, and passes it with the preferences to
 * JournalScreen.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.JournalScreen

@Composable
internal fun JournalScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
	// The callback is remembered and recreated only when navController changes.
	val onOpenJournalPicker = remember(navController) { { JournalRoute.openJournalPicker(navController) } }
	JournalScreen(preferencesManager, onOpenJournalPicker)
}

internal object JournalRoute {
		/**
		 * Uses the same "journalPicker" route as SettingsRoute.openJournalPicker, so both lead to
		 * the same destination.
		 */
		fun openJournalPicker(navController: NavHostController) = navController.navigate("journalPicker")
}
