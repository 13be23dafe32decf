package nl.welnonia.emborg.data

/**
 * Entries are sorted by dateStr and then enteredOn as plain strings, so both need zero-padded,
 * most-significant-first formats to order correctly.
 */
data class JournalEntry(
    val dateStr: String,       // date from the enclosing day heading, or empty
    val enteredOn: String?,    // from the trailing "Entered on [...]" line
    val title: String,         // text of the **** heading
    val body: String,          // lines between heading and Entered on
    val lineNumber: Int,       // 0-based index of heading in raw lines
)
