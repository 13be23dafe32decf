/*
 * Renders the journal file picker screen through a composable invoke, passing it the stored
 * preferences manager and a callback bound to navController.
 */
package nl.welnonia.emborg

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.JournalFilePickerScreen
import x3.d0_2

public class JournalPickerRoute(
    private val preferencesManager: PreferencesManager,
    private val navController: d0_2,
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val preferencesManager: PreferencesManager = this.preferencesManager
        val navController: d0_2 = this.navController
        // The lambda runs navController.o() only when the screen invokes it, not during
        // composition.
        JournalFilePickerScreen(preferencesManager, { navController.o() })
    }
}
