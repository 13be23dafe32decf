package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import nl.welnonia.emborg.data.TaskArchive

private suspend fun archiveOk(
    context: Context, archiveUriString: String?, fileUri: String,
    lineNumber: Int
): Boolean {
    val file = Uri.parse(fileUri)
    val archive = Uri.parse(archiveUriString)
    // No stream for the main file aborts, but no stream for the archive counts as empty content.
    val fileContent =
        context.contentResolver.openInputStream(file)
            ?.bufferedReader()?.readText() ?: return false
    val archiveContent =
        context.contentResolver.openInputStream(archive)
            ?.bufferedReader()?.readText() ?: ""
    // A null result returns false before anything is written.
    val result =
        TaskArchive.archiveSubtree(fileContent, lineNumber, archiveContent)
            ?: return false
    val newMain = result.first
    val newArchive = result.second
    // Only opening the outputs is guarded; write failures propagate
    val mainOut = try {
        context.contentResolver.openOutputStream(file, "wt")
    } catch (_: Exception) {
        null
    } ?: return false
    // Main is truncated and rewritten before the archive is opened, so a later false can follow an
    // already changed main file.
    mainOut.use { it.write(newMain.toByteArray()) }
    val archiveOut = try {
        context.contentResolver.openOutputStream(archive, "wt")
    } catch (_: Exception) {
        null
    } ?: return false
    archiveOut.use { it.write(newArchive.toByteArray()) }
    return true
}
