/*
 * Deletes a document on the IO dispatcher and then reloads the view model's file list.
 */
package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAndRefresh(viewModel: FileListViewModel, target: DocumentFile) {
    withContext(Dispatchers.IO) {
        deleteDocument(target)
    }
    // Refresh follows either result of deleteDocument.
    viewModel.refresh()
}
