package nl.welnonia.emborg.data

/** A line of an org file that matched a search; lineNumber counts from 0. */
data class SearchResult(
    val fileUri: String,
    val dirUri: String,
    val filePath: String,
    val lineNumber: Int,
    val lineText: String,
)
