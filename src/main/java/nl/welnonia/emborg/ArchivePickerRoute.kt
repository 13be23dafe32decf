/*
 * Renders the archive file picker screen, passing it the stored preferences manager and a callback
 * bound to navController.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.ArchiveFilePickerScreen

@Composable
internal fun ArchivePickerScreen(preferencesManager: PreferencesManager, navController: NavHostController) {
        // The callback wraps navController.popBackStack() so the screen decides when it runs, rather than
        // composition.
        ArchiveFilePickerScreen(preferencesManager, { navController.popBackStack() })
}
