/*
 * Lists the children of a storage-framework directory on the IO dispatcher, directories first and
 * then by name. Each becomes an OrgEntry with a display title. A directory keeps its name. A file
 * takes its cached title keyword from a vault scan, found by URI string. Otherwise it takes its
 * file name without ".org" and without the TIMESTAMP_PREFIX_RE match.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.SafChild
import nl.welnonia.emborg.data.SafDirectoryReader
import nl.welnonia.emborg.data.VaultCache
import nl.welnonia.emborg.parser.titleKeyword
import storage.SafEntry
import storage.SafFileEntry

suspend fun listOrgEntries(rootUri: Uri?, context: Context, dir: SafEntry): List<OrgEntry> =
	withContext(Dispatchers.IO) {
		// A null rootUri skips the scan and yields an empty map, so every file title falls back to
		// its name.
		val cachedKeywords = rootUri
			?.let { root -> VaultCache.scan(root, context) }
			?.associate { it.fileUri to it.elements.titleKeyword() }
			.orEmpty()
		SafDirectoryReader.listChildren(context, dir)
			// Directories first, then by name
			.sortedWith(compareBy<SafChild>({ !it.isDirectory }, { it.name }))
			.map { SafEntry.fromUri(it.uri, context) }
			.map { entry ->
				val nameWithoutOrg = entry.name.orEmpty().removeSuffix(".org")
				val title = if (entry.isDirectory) entry.name ?: "unknown" else {
					// Fallback example: "notes.org" becomes "notes" when no prefix matches.
					cachedKeywords[(entry as SafFileEntry).uri.toString()] ?: TIMESTAMP_PREFIX_RE.replaceFirst(nameWithoutOrg, "")
				}
				OrgEntry(entry, title)
			}
	}
