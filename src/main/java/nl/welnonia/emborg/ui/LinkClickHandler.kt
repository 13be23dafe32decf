/*
 * Adapts link clicks to a (String) -> Unit callback. Each call passes the clicked target to
 * onLinkClick, together with the directory, asset flag, scope, file opener, context and folder
 * state fixed at construction.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Handler for link clicks within an .org file.
 */
internal class LinkClickHandler(
    private val dirUriString: String,
    private val isAsset: Boolean,
    private val scope: CoroutineScope,
    private val onOpenFile: (String, Boolean) -> Unit,
    private val context: Context,
    private val folderUriString: State<String>,
) : (String) -> Unit {
    override fun invoke(target: String) {
        onLinkClick(
            dirUriString, isAsset, scope, onOpenFile,
            context, folderUriString, target,
        )
    }
}
