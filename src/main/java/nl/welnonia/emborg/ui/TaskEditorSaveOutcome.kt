/*
 * Saves an edited heading by splicing newLines into the org file in place of its old subtree, once
 * the heading line is confirmed unchanged since loading, and reports "ok", "conflict" or
 * "io_error".
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun saveOutcome(
    fileUri: String,
    context: Context,
    lineNumber: Int,
    newLines: List<String>,
    originalHeadingLine: MutableState<String>,
    headingLevel: MutableIntState,
): String {
    val uri = Uri.parse(fileUri)
    val currentLines = try {
        context.contentResolver.openInputStream(uri)?.use { input -> input.bufferedReader().readText().lines() }
    } catch (_: Exception) {
        null
    } ?: return "io_error"
    // If the file has shrunk or the line at lineNumber differs from the loaded heading, nothing is
    // written.
    if (lineNumber >= currentLines.size || currentLines[lineNumber] != originalHeadingLine.value) {
        return "conflict"
    }
    // The edited subtree ends at the next heading of the same or a higher level.
    var endLine = lineNumber + 1
    while (endLine < currentLines.size) {
        val line = currentLines[endLine]
        if (line.startsWith("*")) {
            // With headingLevel 2, "*** child" (level 3) stays in the subtree, while "** sibling"
            // or "* parent" ends it. Stars without a following space, as in "*bold*", are body.
            val level = line.takeWhile { it == '*' }.length
            if (level <= headingLevel.intValue && line.getOrNull(level) == ' ') break
        }
        endLine++
    }
    val before = currentLines.subList(0, lineNumber)
    val after = currentLines.subList(endLine, currentLines.size)
    // A trailing newline survives: "a\nb\n" splits into ["a", "b", ""] and joins back the same,
    // while "\r\n" endings come back as "\n".
    val result = (before + newLines + after).joinToString("\n")
    val stream = try {
        context.contentResolver.openOutputStream(uri, "wt")
    } catch (_: Exception) {
        null
    } ?: return "io_error"
    try {
        stream.use { it.write(result.toByteArray()) }
    } catch (_: Exception) {
        return "io_error"
    }
    return "ok"
}
