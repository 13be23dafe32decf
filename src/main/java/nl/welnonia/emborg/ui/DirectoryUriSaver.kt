/*
 * Saves the directory Uri given at construction to the preferences manager when invoked.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import nl.welnonia.emborg.data.PreferencesManager

internal class DirectoryUriSaver(
    private val preferences: PreferencesManager,
    private val uri: Uri,
) {
    /**
     * Call the instance directly from a coroutine; it stores the Uri's string form.
     */
    suspend operator fun invoke() = preferences.setFolderUri(uri.toString())
}
