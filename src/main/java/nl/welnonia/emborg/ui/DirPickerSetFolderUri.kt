/*
 * Saves the picker's chosen folder as a URI string in the preferences manager.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import nl.welnonia.emborg.data.PreferencesManager

private suspend fun setFolderUriFromPicker(preferencesManager: PreferencesManager, uri: Uri) {
    val uriString = uri.toString()
    preferencesManager.setFolderUri(uriString)
}
