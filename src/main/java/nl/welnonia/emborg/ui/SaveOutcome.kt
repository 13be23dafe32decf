/*
 * Writes an edited heading and its body back into a file and returns "ok", "conflict" or
 * "io_error". It rereads the file, checks that the heading line is unchanged, finds the end of the
 * subtree and replaces that span with newLines.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri

private suspend fun saveOutcome(
    context: Context,
    fileUri: String,
    lineNumber: Int,
    newLines: List<String>,
    originalHeadingLine: String,
    headingLevel: Int
): String {
    val uri = Uri.parse(fileUri)
    val content = try {
        context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
    } catch (e: Exception) {
        null
    } ?: return "io_error"
    val lines = content.lines()
    // If the line is missing or the heading text differs, the file no longer matches, so nothing
    // is written.
    if (lineNumber >= lines.size || lines[lineNumber] != originalHeadingLine)
        return "conflict"
    // The subtree ends at the next heading of the same or a higher level
    var subtreeEnd = lines.size
    // Example: at level 2, after "** A" the lines "x" and "*** B" stay inside the subtree, while
    // "* C" or "** D" ends it.
    for (i in lineNumber + 1 until lines.size) {
        if (lines[i].startsWith("*")) {
            val stars = lines[i].takeWhile { it == '*' }.length
            // "*bold*" text has no space after its star, so it is body, not a heading.
            if (stars <= headingLevel && lines[i].getOrNull(stars) == ' ') {
                subtreeEnd = i
                break
            }
        }
    }
    val before = lines.subList(0, lineNumber)
    val after = lines.subList(subtreeEnd, lines.size)
    // The lines from lineNumber up to subtreeEnd are replaced whole by newLines, and everything is
    // rejoined with "\n".
    val merged = before + newLines + after
    val mergedContent = merged.joinToString("\n")
    val out = try {
        context.contentResolver.openOutputStream(uri, "wt")
    } catch (e: Exception) {
        null
    } ?: return "io_error"
    try {
        out.use { it.write(mergedContent.toByteArray()) }
    } catch (e: Exception) {
        return "io_error"
    }
    return "ok"
}
