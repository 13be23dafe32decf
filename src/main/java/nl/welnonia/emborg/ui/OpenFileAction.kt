package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile

/**
 * A no-argument click handler that opens its fixed file within the directory given by its URI
 * string.
 */
internal class OpenFileAction(
    private val onOpenFile: (fileUri: String, dirUri: String, startInEditMode: Boolean) -> Unit,
    private val file: DocumentFile,
    private val currentDirUriString: String,
) : Function0<Unit> {
    override fun invoke() {
        // The false argument means the file opens in view mode, not edit mode.
        onOpenFile(file.uri.toString(), currentDirUriString, false)
    }
}
