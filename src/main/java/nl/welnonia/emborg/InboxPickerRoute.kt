/*
 * Renders the inbox file picker screen, passing it the stored preferences manager and a callback
 * bound to navController.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.InboxFilePickerScreen

@Composable
internal fun InboxPickerScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
        // navController.popBackStack() is deferred inside the lambda, so it runs only when the screen calls
        // the callback.
        InboxFilePickerScreen(preferencesManager, { navController.popBackStack() })
}
