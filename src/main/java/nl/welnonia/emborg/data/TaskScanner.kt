package nl.welnonia.emborg.data

import android.content.Context
import android.net.Uri
import nl.welnonia.emborg.parser.OrgElement

/**
 * Scans every file in the vault for headings that carry a TODO state and pairs them
 * with their SCHEDULED / DEADLINE planning data.
 */
fun scanTasks(rootUri: Uri, context: Context, exceptUri: String? = null): List<TaskItem> =
    VaultCache.scan(rootUri, context)
        .filter { it.fileUri != exceptUri }
        .flatMap { file ->
            val lines = file.text.lines()
            // lines is split from the same cached file text that file.elements came from.
            // heading.lineNumber is used as an index into it.
            file.elements
                .filterIsInstance<OrgElement.Heading>()
                .filter { it.todo != null }
                .map { heading ->
                    // Planning lines follow the heading.
                    val planning = parsePlanningLines(lines.subList(heading.lineNumber + 1, lines.size))
                    // lineNumber repeats heading.lineNumber, so callers can locate the entry
                    // without reading the heading.
                    TaskItem(
                        heading = heading,
                        fileUri = file.fileUri,
                        filePath = file.filePath,
                        lineNumber = heading.lineNumber,
                        scheduled = planning.scheduled,
                        deadline = planning.deadline,
                    )
                }
        }
