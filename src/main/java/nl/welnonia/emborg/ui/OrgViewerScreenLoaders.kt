package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.VaultCache
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.parser.OrgParser

/**
 * OrgViewerScreenLoaders — file I/O helpers for OrgViewerScreen.
 *
 * These functions read .org files and parse them into OrgElement lists,
 * and gather the backlinks of the current file.
 */

/**
 * Read an asset or SAF document and parse it into OrgElements.
 *
 * When the file can't be read, the text is null and the list is empty.
 */
suspend fun loadFileContent(
    isAsset: Boolean,
    context: Context,
    fileUriString: String,
    uri: Uri,
): Pair<String?, List<OrgElement>> = withContext(Dispatchers.IO) {
    val rawText: String? = try {
        if (isAsset) {
            val assetPath = fileUriString.removePrefix("asset://")
            context.assets.open(assetPath).bufferedReader().use { it.readText() }
        } else {
            // For documents only uri is read; a null stream gives a null text, the same as a
            // failure.
            context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
        }
    } catch (e: Exception) {
        // Every exception is treated alike, so callers can't tell a missing file from an
        // unreadable one.
        null
    }
    // An empty file is still parsed; only a null text skips parsing.
    val parsed = if (rawText == null) {
        emptyList()
    } else {
        OrgParser.parse(rawText)
    }
    Pair(rawText, parsed)
}

/**
 * Gather backlinks for the current file.
 * Thin wrapper over [VaultCache.backlinksFor].
 */
suspend fun loadBacklinks(
    fileUriString: String,
    root: Uri,
    context: Context,
): List<nl.welnonia.emborg.data.BacklinkResult> =
    VaultCache.backlinksFor(fileUriString, root, context)
