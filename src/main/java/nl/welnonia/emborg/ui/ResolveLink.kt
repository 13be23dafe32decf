/*
 * Turns a link URL into its target: id links are looked up in VaultCache under the current folder
 * URI, and other links are resolved relative to dirUri.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import nl.welnonia.emborg.data.ResolvedLink
import nl.welnonia.emborg.data.VaultCache
import nl.welnonia.emborg.data.idFromLink
import nl.welnonia.emborg.data.isIdLink
import nl.welnonia.emborg.data.resolveLinkTarget

fun resolveLink(
    context: Context,
    url: String,
    dirUri: String,
    folderUriString: String?
): ResolvedLink? =
    if (isIdLink(url)) {
        // Without a folder URI an id link cannot be resolved and yields null.
        if (folderUriString != null) VaultCache.resolveId(idFromLink(url), Uri.parse(folderUriString), context)
        else null
    } else resolveLinkTarget(context, dirUri, url)
