/*
 * Renders the journal file picker screen, passing it the stored preferences manager and a callback
 * bound to navController.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.JournalFilePickerScreen

@Composable
internal fun JournalPickerScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
        // The lambda runs navController.popBackStack() only when the screen invokes it, not during
        // composition.
        JournalFilePickerScreen(preferencesManager, { navController.popBackStack() })
}
