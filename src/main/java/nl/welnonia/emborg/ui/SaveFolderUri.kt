/*
 * Saves a chosen folder Uri in its string form through PreferencesManager.setFolderUri.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import nl.welnonia.emborg.data.PreferencesManager

internal suspend fun saveFolderUri(preferencesManager: PreferencesManager, uri: Uri) =
    preferencesManager.setFolderUri(uri.toString())
