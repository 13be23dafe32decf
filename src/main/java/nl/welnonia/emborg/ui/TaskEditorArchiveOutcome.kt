/*
 * Archives one subtree: reads the org file and the archive file, lets TaskArchive.archiveSubtree
 * compute new contents for both, writes them back, and reports "ok", "conflict" or "io_error" as a
 * status string.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import nl.welnonia.emborg.data.TaskArchive

internal suspend fun archiveOutcome(
    fileUri: String,
    archiveUriString: String,
    context: Context,
    lineNumber: Int,
    originalHeadingLine: MutableState<String>,
): String {
    val orgUri = Uri.parse(fileUri)
    val archUri = Uri.parse(archiveUriString)
    val orgContent = try {
        context.contentResolver.openInputStream(orgUri)?.use { inp -> inp.bufferedReader().readText() }
    } catch (_: Exception) {
        null
    } ?: return "io_error"
    // A missing or unreadable archive counts as empty, so archiving into a new file still works.
    val archContent = try {
        context.contentResolver.openInputStream(archUri)?.use { inp -> inp.bufferedReader().readText() }
    } catch (_: Exception) {
        null
    } ?: ""
    // A null result is reported as "conflict" before either file is opened for writing.
    val (newOrg, newArchive) = TaskArchive.archiveSubtree(
        orgContent,
        lineNumber,
        archContent,
        originalHeadingLine.value,
    ) ?: return "conflict"
    // Write archive first: if the org write fails, the data is in the archive (no data loss).
    val archiveStream = try {
        // Mode "wt" truncates the file, so shorter new content leaves no old bytes behind.
        context.contentResolver.openOutputStream(archUri, "wt")
    } catch (_: Exception) {
        null
    } ?: return "io_error"
    try {
        archiveStream.use { it.write(newArchive.toByteArray()) }
    } catch (_: Exception) {
        return "io_error"
    }
    val orgStream = try {
        context.contentResolver.openOutputStream(orgUri, "wt")
    } catch (_: Exception) {
        null
    } ?: return "io_error"
    try {
        orgStream.use { it.write(newOrg.toByteArray()) }
    } catch (_: Exception) {
        return "io_error"
    }
    return "ok"
}
