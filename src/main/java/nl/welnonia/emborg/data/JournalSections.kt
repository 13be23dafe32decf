package nl.welnonia.emborg.data

/**
 * Buckets with no entries are left out, and the rest keep their fixed order.
 */
data class JournalSections(
    val buckets: List<Pair<String, List<JournalEntry>>>, // Today, Yesterday, This week, ...
    val olderByYear: List<JournalYearGroup>,             // newest year first
)
