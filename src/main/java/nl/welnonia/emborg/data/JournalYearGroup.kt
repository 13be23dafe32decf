package nl.welnonia.emborg.data

/**
 * Year is the first four characters of dateStr and may be empty or not a number.
 */
data class JournalYearGroup(
    val year: String,
    val months: List<JournalMonthGroup>, // newest month first
)
