/*
 * Reads the whole text of the file at a content URI on the IO dispatcher.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun Context.readTaskEditorFileRaw(fileUri: String): String? = withContext(Dispatchers.IO) {
    // Gives null when no stream opens; use closes the reader.
    contentResolver.openInputStream(Uri.parse(fileUri))?.bufferedReader()?.use { it.readText() }
}
