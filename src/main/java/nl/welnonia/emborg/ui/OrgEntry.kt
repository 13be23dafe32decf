package nl.welnonia.emborg.ui

import androidx.documentfile.provider.DocumentFile

/** Whether a listed entry is a sub-folder or an org file. */
enum class OrgEntryType { FOLDER, FILE }

/**
 * As a data class, equality and hashing use every field.
 */
data class OrgEntry(
    val id: String,
    val name: String,
    val uri: String,
    val type: OrgEntryType,
    val file: DocumentFile,
)
