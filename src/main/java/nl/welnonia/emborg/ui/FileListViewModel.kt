/*
 * Holds file-list navigation state: a stack of directories entered below the chosen folder, and a
 * counter that observers can watch to trigger reloads.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileListViewModel : ViewModel() {
	/**
	 * Structural equality means assigning an equal list does not notify readers.
	 */
	var directoryStack by mutableStateOf<List<DocumentFile>>(emptyList(), structuralEqualityPolicy())
		private set
	var refreshTrigger by mutableIntStateOf(0)
		private set
	private var currentFolderUri: String? = null

	fun onFolderChanged(currentFolderUri: String?) {
		// A null or unchanged folder URI keeps the stack, and only a different folder clears it.
		if (currentFolderUri != null && currentFolderUri != this.currentFolderUri) {
			this.currentFolderUri = currentFolderUri
			directoryStack = emptyList()
		}
	}

	fun pushDirectory(dir: DocumentFile) {
		directoryStack = directoryStack + dir
	}

	fun popDirectory() {
		// Popping an empty stack does nothing.
		if (directoryStack.isNotEmpty()) directoryStack = directoryStack.dropLast(1)
	}

	fun refresh() {
		refreshTrigger++
	}

	/** Creates [name] in [dir], adding ".org" when missing, and re-lists; null if it failed. */
	suspend fun createFile(dir: DocumentFile, name: String): DocumentFile? {
		val fileName = if (name.lowercase().endsWith(".org")) name else "$name.org"
		return withContext(Dispatchers.IO) { dir.createFile("application/octet-stream", fileName) }
			.also { refresh() }
	}

	suspend fun createFolder(dir: DocumentFile, name: String) {
		withContext(Dispatchers.IO) { dir.createDirectory(name) }
		refresh()
	}

	suspend fun renameEntry(target: DocumentFile, newName: String) {
		withContext(Dispatchers.IO) { target.renameTo(newName) }
		refresh()
	}

	suspend fun deleteEntry(target: DocumentFile) {
		withContext(Dispatchers.IO) { target.delete() }
		refresh()
	}
}
