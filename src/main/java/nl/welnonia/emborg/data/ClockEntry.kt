package nl.welnonia.emborg.data

/**
 * lineIndex is the position in the list given to ClockLog.parse; clockOut overwrites that line.
 */
data class ClockEntry(
    val start: OrgTimestamp,
    val end: OrgTimestamp?,   // null = currently clocked in
    val lineIndex: Int,
)
