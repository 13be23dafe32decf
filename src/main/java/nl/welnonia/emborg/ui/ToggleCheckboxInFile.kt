package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri

/**
 * Returns the rewritten content. It returns null on a read or write failure, a missing or changed
 * line, or a line without a checkbox.
 */
suspend fun toggleCheckboxInFile(
    fileUriString: String,
    context: Context,
    lineNumber: Int,
    expectedLine: String,
    checked: Boolean,
): String? {
  val uri = Uri.parse(fileUriString)
  val content =
      try {
        context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
      } catch (_: Exception) {
        null
      } ?: return null

  // lineNumber is zero-based. lines() also splits on \r\n and \r, but the rewrite joins with \n.
  val lines = content.lines().toMutableList()
  val targetLine = lines.getOrNull(lineNumber) ?: return null
  // Only write when the line on disk is still the one the UI showed.
  if (targetLine != expectedLine) return null

  val match = CHECKBOX_RE.find(targetLine) ?: return null
  // A checked box becomes empty, an empty one becomes checked.
  val newCb = if (checked) "[ ]" else "[X]"
  // match.range.last is inclusive, hence the +1. Only the first match on the line is replaced.
  lines[lineNumber] = targetLine.replaceRange(match.range.first, match.range.last + 1, newCb)
  val newContent = lines.joinToString("\n")

  val stream =
      try {
        // "wt" truncates, so shorter content leaves no old tail behind.
        context.contentResolver.openOutputStream(uri, "wt")
      } catch (_: Exception) {
        null
      } ?: return null
  try {
    stream.use { it.write(newContent.toByteArray()) }
  } catch (_: Exception) {
    return null
  }

  return newContent
}
