/*
 * Turns a directory's children into OrgEntry items, folders first; a file shows its cached vault
 * title, matched by URI string, or else its name minus ".org" and the first TIMESTAMP_PREFIX_RE
 * match.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import document.DocumentNode
import nl.welnonia.emborg.data.SafChild
import nl.welnonia.emborg.data.SafDirectoryReader
import nl.welnonia.emborg.data.VaultCache
import nl.welnonia.emborg.parser.titleKeyword

/**
 * With a null rootUri the title map is empty, so every file uses the name fallback.
 */
fun listOrgEntriesBody(rootUri: Uri?, context: Context, dir: DocumentNode): List<OrgEntry> {
    // Build URI → title map from the vault cache
    val uriToTitle: Map<String, String> = rootUri
        ?.let { VaultCache.scan(it, context) }
        ?.associateBy({ it.fileUri }, { titleKeyword(it.elements) })
        .orEmpty()

    // false sorts before true, so directories come first, each group ordered by name.
    return SafDirectoryReader.listChildren(context, dir)
        .sortedWith(compareBy<SafChild>({ !it.isDirectory }, { it.name }))
        .map { child -> DocumentNode.fromTreeUri(child.uri, context) }
        .map { node ->
            val rawName = node.name.orEmpty().removeSuffix(".org")
            val displayName = when {
                node.isDirectory -> node.name ?: "unknown"
                else -> uriToTitle[node.uri.toString()]
                    ?: TIMESTAMP_PREFIX_RE.replaceFirst(rawName, "")
            }
            OrgEntry(node, displayName)
        }
}
