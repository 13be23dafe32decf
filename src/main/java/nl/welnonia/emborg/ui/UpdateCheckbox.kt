/*
 * Changes one checkbox line in an org file and writes the result back. It first checks that the
 * line still matches what the caller saw, so a file changed elsewhere is never overwritten.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri

/**
 * Writes a single checkbox toggle back to the org file.
 *
 * The line at [lineNumber] must still equal [expectedLine]; otherwise nothing is written.
 *
 * @return The new file content on success; null if skipped.
 */
fun updateCheckbox(
    fileUriString: String,
    context: Context,
    lineNumber: Int,
    expectedLine: String,
    checked: Boolean,
): String? {
    val uri         = Uri.parse(fileUriString)
    val fileContent = try {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            stream.bufferedReader(Charsets.UTF_8).readText()
        }
    } catch (e: Exception) { null } ?: return null

    // lines() splits on \n, \r\n and \r, but joining uses \n only, so CRLF endings become LF; a
    // trailing newline survives as a final empty entry.
    val lines   = fileContent.lines().toMutableList()
    // lineNumber is a zero-based index; an out-of-range index returns null.
    val oldLine = lines.getOrNull(lineNumber) ?: return null
    if (oldLine != expectedLine) return null  // file has changed — bail out safely

    // Only the first regex match on the line is replaced.
    val match   = CHECKBOX_RE.find(oldLine) ?: return null
    val newMark = if (checked) "[X]" else "[ ]"
    // The end of replaceRange is exclusive, hence last + 1; a match over 2..4 replaces characters
    // 2, 3 and 4.
    lines[lineNumber] = oldLine.replaceRange(match.range.first, match.range.last + 1, newMark)

    val newContent = lines.joinToString("\n")
    // Mode "wt" truncates, so no tail of longer old content remains.
    val out            = try { context.contentResolver.openOutputStream(uri, "wt") } catch (e: Exception) { null } ?: return null
    out.use { it.write(newContent.toByteArray(Charsets.UTF_8)) }

    return newContent
}
