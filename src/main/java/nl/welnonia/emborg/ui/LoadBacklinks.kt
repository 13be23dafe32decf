package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import nl.welnonia.emborg.data.VaultCache

// Looks up the files in the vault that link to this one.
internal suspend fun loadBacklinks(fileUriString: String, root: Uri, context: Context) =
    VaultCache.backlinksFor(fileUriString, root, context)
