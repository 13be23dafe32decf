/*
 * Draws the org viewer destination. It reads the file URI, optional directory URI and edit flag
 * from the back-stack entry and collects the niceView preference as state. It remembers three
 * callbacks and passes everything to OrgViewerScreen. Two callbacks follow the NavHostController
 * and are rebuilt when its instance changes. The editing callback is bound to the viewerEditing
 * MutableState that the owner shares with this route, so the owner can watch the viewer's editing
 * state.
 */
package nl.welnonia.emborg

import kotlin.jvm.functions.Function4
import java.net.URLDecoder
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.OrgViewerScreen

internal class ViewerRoute(
    private val preferencesManager: PreferencesManager,
    private val navController: NavHostController,
    private val viewerEditing: MutableState<Boolean>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
        composer: Composer,
        i: Int,
    ) {
        // A missing argument becomes an empty string, so OrgViewerScreen always receives a
        // non-null file URI.
        val fileUri = backStack.arguments?.getString("fileUri") ?: ""
        val dirUri = backStack.arguments?.getString("dirUri")?.let { URLDecoder.decode(it, "UTF-8") }
        // Without arguments the viewer starts in read mode.
        val startInEditMode = backStack.arguments?.getBoolean("edit") ?: false
        // The state is true until the preference flow emits, and each later emission recomposes
        // this destination.
        val niceView by preferencesManager.niceView.collectAsState(true, EmptyCoroutineContext, composer, 48, 2)
        // Each callback is remembered and recreated only when navController changes.
        composer.startReplaceGroup(1906055337)
        // Compared by identity, so only a different NavHostController instance rebuilds onBack.
        val navChanged = composer.changedInstance(navController)
        var onBack = composer.rememberedValue()
        if (navChanged || onBack === Composer.Empty) {
            onBack = ActionDispatcher(navController, 6)
            composer.updateRememberedValue(onBack)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1906058256)
        val navChanged1 = composer.changedInstance(navController)
        var onOpenFile = composer.rememberedValue()
        if (navChanged1 || onOpenFile === Composer.Empty) {
            onOpenFile = PairFunctionDispatcher(navController, 0)
            composer.updateRememberedValue(onOpenFile)
        }
        composer.endReplaceGroup()
        // The editing callback only depends on the state holder, so it is created once.
        composer.startReplaceGroup(1906065375)
        var onEditingChanged = composer.rememberedValue()
        // No changed check guards this slot, so the callback keeps the viewerEditing passed on
        // first composition even if a later instance carries another holder.
        if (onEditingChanged === Composer.Empty) {
            onEditingChanged = StateFunctionDispatcher(viewerEditing, 2)
            composer.updateRememberedValue(onEditingChanged)
        }
        composer.endReplaceGroup()
        // The casts rely on each remembered object implementing the function type it is cast to.
        OrgViewerScreen(
            fileUri, dirUri, niceView, startInEditMode,
            preferencesManager,
            onBack as () -> Unit,
            onOpenFile as (String, String?) -> Unit,
            onEditingChanged as (Boolean) -> Unit,
            composer,
            12582912,
            0,
        )
    }
    companion object {
        fun goBack(navController: NavHostController) {
            // Discards the Boolean that says whether an entry was popped.
            navController.popBackStack()
        }
        fun setViewerEditing(viewerEditing: MutableState<Boolean>, editing: Boolean) {
            // Writing the MutableState recomposes every reader of viewerEditing.value.
            viewerEditing.value = editing
        }
        fun openViewer(navController: NavHostController, fileUri: String, dirUri: String?) {
            // The route string comes from viewerRoute, so it must match the viewer destination
            // registered in the graph.
            navController.navigate(viewerRoute(fileUri, dirUri))
        }
    }
}
