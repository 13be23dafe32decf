/*
 * Classifies link strings and resolves relative file links inside a Storage Access Framework
 * document tree. resolveLinkTarget drops a "file:" prefix and any "::" search suffix, then walks
 * the path segments from the tree directory through DocumentFile lookups. It returns the found
 * file's URI, its parent directory's URI and its name, or null as soon as any step fails.
 */
package nl.welnonia.emborg.data

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

private val EXTERNAL_LINK_SCHEMES = setOf("http", "https", "mailto", "tel", "ftp")

/**
 * Strips only an all-lowercase or all-uppercase prefix and any "::" suffix; for example
 * "id:abc::x" yields "abc".
 */
fun idFromLink(url: String): String =
    url.removePrefix("id:").removePrefix("ID:").split("::").first()

fun isIdLink(url: String): Boolean = url.startsWith("id:", ignoreCase = true)

fun isExternalLink(url: String): Boolean {
    val colon = url.indexOf(':')
    if (colon == -1) return false
    return url.substring(0, colon).lowercase() in EXTERNAL_LINK_SCHEMES
}

fun resolveLinkTarget(
    context: Context,
    dirUriString: String,
    rawUrl: String,
): ResolvedLink? {
    val segments =
        rawUrl
            .removePrefix("file:")
            .split("::")
            .first()
            .split("/")
            .filter { it.isNotEmpty() && it != "." }
    // A link made only of slashes or "." segments has nothing to look up.
    if (segments.isEmpty()) return null

    var current: DocumentFile = DocumentFile.fromTreeUri(context, Uri.parse(dirUriString)) ?: return null
    segments.forEachIndexed { i, segment ->
        current =
            when {
                segment == ".." -> current.parentFile ?: return null
                // The last segment returns straight from the function, so the final return is
                // reached only when the path ends in "..", as in "a/..".
                i == segments.lastIndex -> return current.findFile(segment)?.let { found ->
                    ResolvedLink(
                        found.uri.toString(),
                        current.uri.toString(),
                        found.name ?: segment,
                    )
                }
                else -> current.findFile(segment) ?: return null
            }
    }
    return null
}
