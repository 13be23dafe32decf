/*
 * Moves finished task subtrees from Org text into an archive text, for one file or for every file
 * in the vault. The text work happens in archiveSubtree, which cuts one heading block out and
 * appends it to the archive. archiveAllDone picks the top-level DONE headings and feeds them to
 * archiveSubtree from the bottom up. archiveAllDoneTasks threads a single archive string through
 * every scanned file. It writes the archive once and then rewrites each changed source.
 */
package nl.welnonia.emborg.data

import android.content.Context
import android.net.Uri
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.parser.OrgParser

/**
 * "Archive done" as a whole-file (or whole-vault) operation: every DONE subtree is cut
 * out of the source and appended, verbatim, to the archive file.
 *
 * The core archiveAllDone/archiveSubtree functions are pure raw-string transforms; the
 * content-resolver wrappers below do the persistence.
 */
object TaskArchive {

    /**
     * Cuts every DONE subtree ([DONE_STATES]) out of [sourceRaw],
     * appending them (verbatim, blank-separated) to [archiveRaw]. Nested DONE headings
     * are not archived separately: their enclosing DONE subtree is already taken.
     * Returns null when there is nothing to archive.
     */
    fun archiveAllDone(sourceRaw: String, archiveRaw: String): BulkResult? {
        val headings = OrgParser.parse(sourceRaw).filterIsInstance<OrgElement.Heading>()
        val targets = mutableListOf<Int>()
        var inSubtreeLevel: Int? = null
        for (h in headings) {
            // Leaving the scanned subtree ends it; a same-or-outer DONE below starts anew.
            if (inSubtreeLevel != null && h.level <= inSubtreeLevel) inSubtreeLevel = null
            if (inSubtreeLevel == null && h.todo in DONE_STATES) {
                targets += h.lineNumber
                inSubtreeLevel = h.level
            }
        }
        // With no targets, the caller gets null rather than unchanged copies of both strings.
        if (targets.isEmpty()) return null

        // Cut bottom-up: archiving a later subtree never shifts the top line of any
        // earlier, not-yet-processed one above it.
        var source = sourceRaw
        var archive = archiveRaw
        // Cutting bottom-up means subtrees land in the archive in reverse file order, so the last
        // DONE subtree is appended first.
        for (line in targets.sortedDescending()) {
            val result = archiveSubtree(source, line, archive) ?: continue
            source = result.first
            archive = result.second
        }
        // The count is the number of headings targeted, whether or not each cut returned a result.
        return BulkResult(source, archive, targets.size)
    }

    data class BulkResult(val source: String, val archive: String, val count: Int)

    /**
     * One archive-all-done pass over the whole vault: every DONE subtree found in any
     * scanned file is appended to the single archive file. All documents are read
     * first, then all writes happen; a per-file write failure is reported and never
     * touches the other files.
     * Returns null when the archive file itself cannot be read or written.
     */
    suspend fun archiveAllDoneTasks(context: Context, tree: Uri, archiveUri: String): ArchiveAllOutcome? {
        val archiveTree = Uri.parse(archiveUri)
        /**
         * The archive is read before any scan. A failed or null stream returns null, and nothing
         * in the vault is changed.
         */
        var archiveRaw = try {
            context.contentResolver.openInputStream(archiveTree)?.use { it.bufferedReader().readText() }
        } catch (_: Exception) {
            null
        } ?: return null

        var count = 0
        val pending = mutableListOf<Pair<Uri, String>>()
        val paths = mutableListOf<String>()
        for (file in VaultCache.scan(tree, context)) {
            // Skips the archive file itself, so its own DONE entries are never archived again.
            if (file.fileUri == archiveUri) continue
            val docUri = Uri.parse(file.fileUri)
            val raw = try {
                context.contentResolver.openInputStream(docUri)?.use { it.bufferedReader().readText() }
            } catch (_: Exception) {
                null
            } ?: continue
            // archiveRaw carries over from file to file, so each file appends after the subtrees
            // taken from earlier files.
            val result = archiveAllDone(raw, archiveRaw) ?: continue
            archiveRaw = result.archive
            count += result.count
            pending += docUri to result.source
            paths += file.filePath
        }
        if (count == 0) return ArchiveAllOutcome(0, 0, emptyList())

        /**
         * The archive is written before any source. If this write fails, the method returns before
         * any source file is modified.
         */
        try {
            context.contentResolver.openOutputStream(archiveTree, "wt")
                ?.use { it.write(archiveRaw.toByteArray()) }
        } catch (_: Exception) {
            return null
        }
        val failed = mutableListOf<String>()
        /**
         * pending and paths are filled together, so index i names the path of the same document.
         */
        pending.forEachIndexed { i, (docUri, newRaw) ->
            try {
                context.contentResolver.openOutputStream(docUri, "wt")
                    ?.use { it.write(newRaw.toByteArray()) }
            } catch (_: Exception) {
                failed += paths[i]
            }
        }
        /**
         * filesUpdated counts only the source writes that did not throw.
         */
        return ArchiveAllOutcome(count, pending.size - failed.size, failed)
    }

    data class ArchiveAllOutcome(val tasksArchived: Int, val filesUpdated: Int, val failedFiles: List<String>)

    /**
     * Moves the subtree starting at [lineNumber] out of [sourceRaw] and appends it to
     * [archiveRaw]. [expectedTitle], when given, must equal the line at [lineNumber].
     *
     * Returns the new (source, archive) pair, or null when nothing matches.
     */
    fun archiveSubtree(
        sourceRaw: String,
        lineNumber: Int,
        archiveRaw: String,
        expectedTitle: String? = null,
    ): Pair<String, String>? {
        val lines = sourceRaw.lines()
        if (lineNumber < 0 || lineNumber >= lines.size) return null
        if (expectedTitle != null && lines[lineNumber] != expectedTitle) return null
        /**
         * The leading run of stars gives the heading level. A line with no leading star is not a
         * heading and yields null.
         */
        val level = lines[lineNumber].takeWhile { it == '*' }
        if (level.isEmpty()) return null

        var end = lineNumber + 1
        while (end < lines.size) {
            val line = lines[end]
            if (line.startsWith("*") && line.takeWhile { it == '*' }.length <= level.length && line.trimStart('*').startsWith(" ")) break
            end++
        }
        val subtree = lines.subList(lineNumber, end)
        val remaining = lines.subList(0, lineNumber) + lines.subList(end, lines.size)
        val newSource = remaining.joinToString("\n")

        val archiveLines = archiveRaw.lines().toMutableList()
        /**
         * lines() on an empty string gives one empty line. Clearing it keeps the archive from
         * starting with a blank line.
         */
        if (archiveLines.size == 1 && archiveLines[0].isEmpty()) archiveLines.clear()
        /**
         * A non-blank last line gets one blank line after it. Example: an archive of "a\nb"
         * becomes a, b, blank, then the subtree.
         */
        if (archiveLines.isNotEmpty() && archiveLines.last().isNotBlank()) archiveLines += ""
        archiveLines += subtree
        return newSource to archiveLines.joinToString("\n")
    }
}

private val DONE_STATES = setOf("DONE", "CANCELLED")
