/*
 * Turns a picked folder Uri into its string form and saves it through PreferencesManager when the
 * action is invoked as a suspending function.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.data.PreferencesManager

// Stores the picked folder URI in the preferences.
internal class SetFolderUriAction(
    private val preferencesManager: PreferencesManager,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The string form is what setFolderUri takes.
        preferencesManager.setFolderUri(uri.toString())
    }
}
