/*
 * Saves the editor text to the file and reports the outcome as one of three strings. It reads the
 * file first so the content on disk can be compared with the base captured when editing started.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

/** Saves [editText] to [fileUriString], but only if the file on disk still matches what was loaded
 * when edit mode was entered — otherwise returns "conflict". [force] skips the check.
 * Returns "ok" on success and "io_error" when the file cannot be read or opened for writing. */
fun saveEditOutcome(
    fileUriString: String,
    context: Context,
    force: Boolean,
    editBaseContent: State<String?>,
    editText: State<TextFieldValue>,
): String {
    val uri = Uri.parse(fileUriString)
    val current = try {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            stream.bufferedReader(Charsets.UTF_8).readText()
        }
    } catch (e: Exception) { null } ?: return "io_error"
    // If the base is null, any readable content differs, so the result is "conflict" unless force
    // is set.
    if (!force && current != editBaseContent.value) {
        return "conflict"   // the file changed on disk since we opened edit mode
    }
    val out = try { context.contentResolver.openOutputStream(uri, "wt") } catch (e: Exception) { null } ?: return "io_error"
    // Exceptions thrown while writing are not caught here and reach the caller.
    out.use { it.write(editText.value.text.toByteArray(Charsets.UTF_8)) }
    return "ok"
}
