/*
 * Renames a document on the IO dispatcher, then reloads the list so the new name can appear.
 */
package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renameAndRefresh(viewModel: FileListViewModel, target: DocumentFile, newName: String) {
    withContext(Dispatchers.IO) {
        renameDocument(target, newName)
    }
    // The Boolean from renameDocument is not checked; refresh follows either result.
    viewModel.refresh()
}
