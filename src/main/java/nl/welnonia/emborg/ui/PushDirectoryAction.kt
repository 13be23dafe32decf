/*
 * A no-argument click handler that pushes its fixed directory onto the view model.
 */
package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile

internal class PushDirectoryAction(
    private val viewModel: FileListViewModel,
    private val file: DocumentFile,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.pushDirectory(file)
    }
}
