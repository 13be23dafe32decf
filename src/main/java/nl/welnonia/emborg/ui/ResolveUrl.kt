/*
 * Resolves a link: id links go through VaultCache with the folder URI held in state, giving null
 * when that URI is unset, while all other links go to resolveLinkTarget with dirUri.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import nl.welnonia.emborg.data.VaultCache
import nl.welnonia.emborg.data.idFromLink
import nl.welnonia.emborg.data.isIdLink
import nl.welnonia.emborg.data.resolveLinkTarget

suspend fun resolveUrl(
    url: String,
    context: Context,
    dirUri: String,
    folderUriString: State<String?>,
) =
    if (isIdLink(url)) {
      val folderUri = folderUriString.value
      if (folderUri != null) {
        val targetId = idFromLink(url)
        VaultCache.resolveId(targetId, Uri.parse(folderUri), context)
      } else {
        null
      }
    } else {
      resolveLinkTarget(context, dirUri, url)
    }
