package nl.welnonia.emborg.data

import android.content.Context
import android.net.Uri

/**
 * Search the files scanned from [rootUri] for lines containing [query] (case-insensitive).
 * Results are grouped by file. Returns an empty list if query is blank.
 */
fun searchOrgFiles(
    rootUri: Uri,
    context: Context,
    query: String,
): List<SearchResult> {
    // A blank query would otherwise match every line.
    if (query.isBlank()) return emptyList()
    val results = mutableListOf<SearchResult>()
    for (cached in VaultCache.scan(rootUri, context)) {
        // idx is the 0-based line number within the file text.
        cached.text.lines().forEachIndexed { idx, line ->
            if (line.contains(query, ignoreCase = true)) {
                results += SearchResult(
                    cached.fileUri,
                    cached.dirUri,
                    cached.filePath,
                    idx,
                    line.trim(),
                )
            }
        }
    }
    return results
}
