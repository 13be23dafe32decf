/*
 * Scans a SAF folder tree for Org files, reads and parses each one, and keeps the results plus two
 * derived indexes (ID to file, target to backlinks) in memory. scan is the only method that
 * refreshes this state; backlinksFor and resolveId call it first and then read the indexes it has
 * just rebuilt. A file is reused without rereading when its URI, modification time and relative
 * path all match the previous scan of the same root. The indexes are recomputed only when some
 * file was reparsed or the set of file URIs differs. Every public method locks on the object, so
 * the cache fields are only touched under that lock.
 */
package nl.welnonia.emborg.data

import android.content.Context
import android.net.Uri
import java.util.LinkedHashMap
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.parser.OrgParser
import nl.welnonia.emborg.parser.OrgSpan
import nl.welnonia.emborg.parser.plainText
import androidx.documentfile.provider.DocumentFile

/** In-memory vault indexes, read from SAF. Files unchanged since the previous scan of the same
 *  root keep their parsed content. */
object VaultCache {
    /**
     * Root of the last scan; when a different root is passed, the previous file map is ignored and
     * every file is reread.
     */
    private var cachedRootUri: String? = null
    /**
     * Keyed by file URI string in scan order, which also decides which file wins a duplicate ID.
     */
    private var cachedFiles: Map<String, ScannedFile> = emptyMap()

    // Derived indexes, rebuilt whenever the file set changes
    private var cachedBacklinks: Map<String, List<Backlink>> = emptyMap() // targetUri -> backlinks
    private var cachedIds: Map<String, String> = emptyMap() // :ID: -> fileUri

    @Synchronized
    fun scan(rootUri: Uri, context: Context): List<ScannedFile> {
        val rootStr = rootUri.toString()
        val previous = if (cachedRootUri == rootStr) cachedFiles else emptyMap()
        val next = LinkedHashMap<String, ScannedFile>()
        var changed = false

        fun scanDir(dir: DocumentFile, prefix: String) {
            val entries = SafDirectoryReader.listChildren(context, dir)
                .sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
            for (entry in entries) {
                // Example: prefix "notes" and entry "work.org" give "notes / work.org", which
                // becomes filePath "notes / work".
                val rel = if (prefix.isEmpty()) entry.name else "$prefix / ${entry.name}"
                if (entry.isDirectory) {
                    scanDir(entry.file, rel)
                } else {
                    val filePath = rel.removeSuffix(".org")
                    val fileUri = entry.uri.toString()
                    val mtime = entry.lastModified
                    val prev = previous[fileUri]
                    // The path check makes an entry that moved but kept its URI and timestamp
                    // reparse, so it does not carry a stale path.
                    val file = if (prev != null && prev.lastModified == mtime && prev.filePath == filePath) {
                        prev // cache hit, keep parsed content
                    } else {
                        changed = true
                        // Files that can't be opened or read are left out of the scan
                        val content = try {
                            context.contentResolver.openInputStream(entry.uri)
                                ?.use { it.bufferedReader().readText() }
                        } catch (_: Exception) {
                            null
                        } ?: continue
                        ScannedFile(fileUri, dir.uri.toString(), filePath, mtime, content,
                            OrgParser.parse(content), ID_PROPERTY_RE.findAll(content).map { it.groupValues[1] }.toList())
                    }
                    next[fileUri] = file
                }
            }
        }

        scanDir(DocumentFile.fromTreeUri(context, rootUri) ?: return emptyList(), "")

        // Catches additions and deletions even when every remaining file was a cache hit; key-set
        // equality ignores order.
        val fileSetChanged = next.keys != previous.keys
        if (fileSetChanged) changed = true

        cachedRootUri = rootStr
        cachedFiles = next
        // Only recompute the derived indexes when a file or the file set changed
        if (changed) {
            cachedIds = computeIdIndex(next.values)
            // Backlinks resolve ID links through the ID index, so that index must be rebuilt
            // first.
            cachedBacklinks = computeBacklinks(next, cachedIds, context)
        }
        return next.values.toList()
    }

    /** Reverse index of cross-file links: target file -> backlinks, one per link, with the
     *  enclosing heading (or else the link's description or URL) as context. */
    private fun computeBacklinks(
        files: Map<String, ScannedFile>, idIndex: Map<String, String>, context: Context,
    ): Map<String, List<Backlink>> {
        val result = LinkedHashMap<String, MutableList<Backlink>>()
        for (sourceFile in files.values) {
            // Reset for each file, so a link before the first heading falls back to its
            // description or URL.
            var currentHeading: String? = null
            for (element in sourceFile.elements) {
                val spans = when (element) {
                    is OrgElement.Heading -> { currentHeading = element.title.plainText(); element.title }
                    is OrgElement.Paragraph -> element.spans
                    is OrgElement.ListItem -> element.spans
                    is OrgElement.QuoteBlock -> element.paragraphs.flatten()
                    else -> emptyList()
                }
                for (link in spans.filterIsInstance<OrgSpan.Link>()) {
                    if (isExternalLink(link.url)) continue
                    val target = when {
                        // ID links go through the :ID: index to a file URI and then to that file's
                        // resolved link; an unknown ID or a file missing from the map drops the
                        // link.
                        isIdLink(link.url) -> idIndex[idFromLink(link.url)]
                            ?.let(files::get)?.toResolvedLink()
                        else -> resolveLinkTarget(context, sourceFile.dirUri, link.url)
                    } ?: continue
                    // Each matching link adds one entry, so two links from the same heading to one
                    // target yield two backlinks.
                    result.getOrPut(target.uri) { mutableListOf() }.add(
                        Backlink(
                            fileUri = sourceFile.fileUri,
                            dirUri = sourceFile.dirUri,
                            filePath = sourceFile.filePath,
                            context = currentHeading ?: link.description ?: link.url,
                        ),
                    )
                }
            }
        }
        return result
    }

    /** :ID: index. `putIfAbsent` over files in scan order: on a duplicate ID the first file
     *  scanned wins. */
    private fun computeIdIndex(files: Collection<ScannedFile>): Map<String, String> {
        val index = LinkedHashMap<String, String>()
        for (file in files) {
            for (id in file.ids) index.putIfAbsent(id, file.fileUri)
        }
        return index
    }

    @Synchronized
    fun backlinksFor(fileUri: String, rootUri: Uri, context: Context): List<Backlink> {
        // Refreshes the cache first, so the result reflects the folder as of this call;
        // @Synchronized is reentrant, so calling scan here reuses the lock already held.
        scan(rootUri, context)
        return cachedBacklinks[fileUri] ?: emptyList()
    }

    /** :ID: lookup — consults the vault-wide index built for backlinks. Null when unknown. */
    @Synchronized
    fun resolveId(id: String, rootUri: Uri, context: Context): ResolvedLink? {
        scan(rootUri, context)
        val fileUri = cachedIds[id] ?: return null
        return cachedFiles[fileUri]?.toResolvedLink()
    }

    // Links to the file itself; its path is the last " / " segment of `filePath` plus ".org".
    // fileUri and dirUri are kept unchanged.
    private fun ScannedFile.toResolvedLink(): ResolvedLink = ResolvedLink(
        uri = fileUri,
        dirUri = dirUri,
        name = filePath.substringAfterLast(" / ", filePath) + ".org",
    )
}

/** `:ID:` property line. */
private val ID_PROPERTY_RE = "(?im)^[ \\t]*:ID:[ \\t]+(\\S+)[ \\t]*$".toRegex()
