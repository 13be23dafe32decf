/*
 * Renders the inbox file picker screen through a composable invoke, passing it the stored
 * preferences manager and a callback bound to navController.
 */
package nl.welnonia.emborg

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.InboxFilePickerScreen
import x3.d0_2

public class InboxPickerRoute(
    private val preferencesManager: PreferencesManager,
    private val navController: d0_2,
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val preferencesManager: PreferencesManager = this.preferencesManager
        val navController: d0_2 = this.navController
        // navController.o() is deferred inside the lambda, so it runs only when the screen calls
        // the callback.
        InboxFilePickerScreen(preferencesManager, { navController.o() })
    }
}
