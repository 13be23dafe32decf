/*
 * Builds a suspend block that clears the stored folder URI when it is launched in a coroutine
 * scope.
 */
package nl.welnonia.emborg.ui

import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.data.PreferencesManager

internal fun clearFolderUriLambda(preferencesManager: PreferencesManager): suspend CoroutineScope.() -> Unit = {
    preferencesManager.clearFolderUri()
}
