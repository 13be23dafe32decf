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
import storage.SafEntry

class FileListViewModel : ViewModel() {
	/**
	 * Structural equality means assigning an equal list does not notify readers.
	 */
	var directoryStack by mutableStateOf<List<SafEntry>>(emptyList(), structuralEqualityPolicy())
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

	fun pushDirectory(dir: SafEntry) {
		directoryStack = directoryStack + dir
	}

	fun popDirectory() {
		// Popping an empty stack does nothing.
		if (directoryStack.isNotEmpty()) directoryStack = directoryStack.dropLast(1)
	}

	fun refresh() {
		refreshTrigger++
	}
}
