package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile

// Creates a subdirectory named [name] in [dir]; null when the provider refuses.
internal fun createDocument(dir: DocumentFile, name: String): DocumentFile? {
    // Runs a provider call that may block, so callers run it off the main thread.
    return dir.createDirectory(name)
}
