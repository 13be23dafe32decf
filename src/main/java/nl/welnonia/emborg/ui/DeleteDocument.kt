package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile

// Deletes [target]; false when the provider refuses.
internal fun deleteDocument(target: DocumentFile): Boolean {
    // Runs a provider call that may block, so callers run it off the main thread.
    return target.delete()
}
