/*
 * Reads the whole file at a content URI as UTF-8 text; null when opening or reading fails.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri

fun readFresh(context: Context, fileUriString: String): String? = try {
    context.contentResolver.openInputStream(Uri.parse(fileUriString))?.use { stream ->
        stream.bufferedReader(Charsets.UTF_8).readText()
    }
} catch (e: Exception) {
    null
}
