/*
 * Moves a subtree from a task file into an archive file and returns true only when both rewrites
 * succeed. It reads both files, gets the new text of each from TaskArchive.archiveSubtree, then
 * overwrites the archive and finally the main file.
 */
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
    // If the main file is unreadable or missing, the function returns false before anything is
    // written.
    val fileContent = try {
        context.contentResolver.openInputStream(file)
            ?.bufferedReader()?.use { it.readText() }
    } catch (_: Exception) {
        null
    } ?: return false
    // An unreadable or missing archive is read as empty text rather than causing a failure.
    val archiveContent = try {
        context.contentResolver.openInputStream(archive)
            ?.bufferedReader()?.use { it.readText() }
    } catch (_: Exception) {
        null
    } ?: ""
    // A null result returns false and leaves both files untouched.
    val result =
        TaskArchive.archiveSubtree(fileContent, lineNumber, archiveContent)
            ?: return false
    val newMain = result.first
    val newArchive = result.second
    val archiveOut = try {
        context.contentResolver.openOutputStream(archive, "wt")
    } catch (_: Exception) {
        null
    } ?: return false
    // The archive is written before the main file is opened, so a later false leaves the subtree
    // in both files rather than in neither.
    try {
        archiveOut.use { it.write(newArchive.toByteArray()) }
    } catch (_: Exception) {
        return false
    }
    val mainOut = try {
        context.contentResolver.openOutputStream(file, "wt")
    } catch (_: Exception) {
        null
    } ?: return false
    try {
        mainOut.use { it.write(newMain.toByteArray()) }
    } catch (_: Exception) {
        return false
    }
    return true
}
