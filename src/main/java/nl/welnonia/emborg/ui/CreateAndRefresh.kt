/*
 * Creates a subdirectory on the IO dispatcher and then reloads the view model's file list.
 */
package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createAndRefresh(viewModel: FileListViewModel, dir: DocumentFile, name: String) {
    withContext(Dispatchers.IO) {
        createDocument(dir, name)
    }
    // Runs once withContext resumes, whether or not createDocument returned null.
    viewModel.refresh()
}
