package nl.welnonia.emborg.data

import nl.welnonia.emborg.parser.OrgElement

/** One org file as VaultCache read and parsed it; filePath is the folder path without ".org". */
data class ScannedFile(
    val fileUri: String,
    val dirUri: String,
    val filePath: String,
    val lastModified: Long,
    val text: String,
    val elements: List<OrgElement>,
    val ids: List<String>,
)
