/*
 * Reads and rewrites org-style CLOCK lines held as a list of strings. parse records each matching
 * line's index, which clockOut uses to overwrite the first open entry with a closed line and its
 * duration, while clockIn prepends a new open line.
 */
package nl.welnonia.emborg.data

object ClockLog {

    fun parse(lines: List<String>): List<ClockEntry> = lines.mapIndexedNotNull { i, line ->
        val m = CLOCK_RE.find(line.trim()) ?: return@mapIndexedNotNull null
        val start = OrgTimestamp.parse(m.groupValues[1]) ?: return@mapIndexedNotNull null
        // An absent end group is an empty string, so the entry counts as running; an unparsable
        // end also gives null.
        val end = m.groupValues[2].takeIf { it.isNotBlank() }?.let { OrgTimestamp.parse(it) }
        ClockEntry(start, end, i)
    }

    fun totalMinutes(entries: List<ClockEntry>): Long = entries.sumOf { e ->
        e.end?.let { (it.millis - e.start.millis) / 60_000L } ?: 0L
    }

    fun isClockedIn(entries: List<ClockEntry>): Boolean = entries.any { it.end == null }

    fun clockIn(lines: List<String>, now: OrgTimestamp = OrgTimestamp.now()): List<String> =
        listOf("CLOCK: [${now.toOrgString()}]") + lines

    fun clockOut(lines: List<String>, now: OrgTimestamp = OrgTimestamp.now()): List<String> {
        val open = parse(lines).firstOrNull { it.end == null } ?: return lines
        // Clamped so an end before the start yields 0:00, not a negative duration.
        val minutes = ((now.millis - open.start.millis) / 60_000L).coerceAtLeast(0L)
        val dur = formatDuration(minutes)
        val newLine = "CLOCK: [${open.start.toOrgString()}]--[${now.toOrgString()}] => $dur"
        return lines.toMutableList().apply { this[open.lineIndex] = newLine }
    }

    /**
     * For example, 80 minutes gives "1:20".
     */
    fun formatDuration(minutes: Long): String = "%d:%02d".format(minutes / 60, minutes % 60)
}

/** A clock entry: `CLOCK: [start]` (running) or `CLOCK: [start]--[end] => 1:20` (closed). */
private val CLOCK_RE = "^CLOCK:\\s*\\[([^]]+)](?:--\\[([^]]+)]\\s*=>\\s*\\d+:\\d{2})?\\s*$".toRegex()
