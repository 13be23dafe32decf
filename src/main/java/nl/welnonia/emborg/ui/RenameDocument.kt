package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile

// Renames [target] in place; false when the provider refuses.
internal fun renameDocument(target: DocumentFile, newName: String): Boolean {
    // Runs a provider call that may block, so callers run it off the main thread.
    return target.renameTo(newName)
}
