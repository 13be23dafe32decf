/*
 * Reads a file's text from the app assets or through the content resolver, parses it into Org
 * elements and returns both.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.parser.OrgParser

internal fun readFileContent(isAsset: Boolean, context: Context, fileUriString: String, uri: Uri): Pair<String?, List<OrgElement>> {
    val text = try {
        if (isAsset) {
            context.assets.open(fileUriString.removePrefix("asset://"))
        } else {
            context.contentResolver.openInputStream(uri)
        }?.use { it.bufferedReader().readText() }
    } catch (_: Exception) {
        null
    }
    // A thrown exception and a null stream both end here, as null text with no elements.
    if (text == null) return null to emptyList()
    val elements = OrgParser.parse(text)
    return text to elements
}
