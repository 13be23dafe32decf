/*
 * A file's URI, directory URI and path, with a context string.
 */
package nl.welnonia.emborg.data

data class Backlink(
    val fileUri: String,
    val dirUri: String,
    val filePath: String,
    val context: String,
)
