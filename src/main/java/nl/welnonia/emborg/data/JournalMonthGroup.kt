package nl.welnonia.emborg.data

/**
 * Groups only entries that fell outside the recent buckets.
 */
data class JournalMonthGroup(
    val monthKey: String,      // first 7 characters of the entries' dateStr
    val label: String,         // month name, or the key if it can't be parsed
    val entries: List<JournalEntry>,
)
