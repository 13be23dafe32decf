/*
 * Draws the file-list destination: on each invocation it builds three navigation callbacks, keeps
 * them in the composition, and passes them with the shared PreferencesManager to FileListScreen.
 * Because it implements Function4 over the scope, back-stack entry, Composer and an Int, an
 * instance can stand in for a destination body. The callbacks are looked up in a fixed order of
 * replace groups, and a new one is built only on first composition or when the NavHostController
 * instance changes. The companion holds the navigation actions, and each takes the controller
 * explicitly.
 */
package nl.welnonia.emborg

import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.FileListScreen

internal class FileListRoute(
    private val preferencesManager: PreferencesManager,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
        composer: Composer,
        i: Int,
    ) {
        // Each callback is remembered and recreated only when navController changes.
        composer.startReplaceGroup(1905893867)
        // changedInstance compares navController by identity with the value stored on the last
        // composition, so handing in a new controller rebuilds the callback instead of keeping one
        // bound to the old controller.
        val navChanged = composer.changedInstance(navController)
        var onOpenFile = composer.rememberedValue()
        // Composer.Empty means this slot has never been filled, which is the case on first
        // composition.
        if (navChanged || onOpenFile === Composer.Empty) {
            onOpenFile = TripleFunctionDispatcher(navController, 0)
            composer.updateRememberedValue(onOpenFile)
        }
        composer.endReplaceGroup()
        // The groups must keep this order, because rememberedValue reads whatever slot sits at the
        // current position.
        composer.startReplaceGroup(1905897839)
        val navChanged1 = composer.changedInstance(navController)
        var onOpenSettings = composer.rememberedValue()
        if (navChanged1 || onOpenSettings === Composer.Empty) {
            onOpenSettings = ActionDispatcher(navController, 4)
            composer.updateRememberedValue(onOpenSettings)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1905900877)
        val navChanged2 = composer.changedInstance(navController)
        var onOpenSearch = composer.rememberedValue()
        if (navChanged2 || onOpenSearch === Composer.Empty) {
            onOpenSearch = ActionDispatcher(navController, 5)
            composer.updateRememberedValue(onOpenSearch)
        }
        composer.endReplaceGroup()
        // The unchecked casts hold only if each remembered object implements the function type it
        // is cast to.
        FileListScreen(
            preferencesManager,
            onOpenFile as (String, String?, Boolean) -> Unit,
            onOpenSettings as () -> Unit,
            onOpenSearch as () -> Unit,
            composer,
            0,
        )
    }
    companion object {
        /**
         * Delegates unchanged to the package-level openFile of the same name.
         */
        fun openFile(navController: NavHostController, uri: String, filter: String?, allowEdit: Boolean) {
            nl.welnonia.emborg.openFile(navController, uri, filter, allowEdit)
        }
        fun openSettings(navController: NavHostController) {
            // navigate fails if no destination with route "settings" is in the graph.
            navController.navigate("settings")
        }
        fun openSearch(navController: NavHostController) {
            navController.navigate("search")
        }
    }
}
