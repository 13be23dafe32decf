/*
 * Keeps a journal as plain outline text, nested year, month and day headings with entries under
 * each day, and turns that text into grouped lists for display. appendEntry writes by locating or
 * creating each heading level in turn. findOrInsertChild searches within the range of the level
 * above, and subtreeEnd marks where a heading's children stop. parseEntries reads the text back
 * into JournalEntry values, sorted newest first, and groupEntries sorts those into relative-date
 * buckets and per-year, per-month groups. No state is kept between calls; every function takes
 * text or entries and returns new values.
 */
package nl.welnonia.emborg.data

import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Pure string-in / string-out journal logic for an Org-style outline.
 *
 * Structure:
 *   - * <year>                      year heading
 *   - ** <year-month> <month name>  month heading
 *   - *** <date> <day name>         day heading
 *   - **** Title                    entry heading
 *   -                               body lines
 *   - Entered on [<timestamp>]      trailing audit stamp
 */
object JournalFile {

    /**
     * The order here sets both the order of the buckets returned by groupEntries and its output
     * order; groupEntries looks buckets up with getValue, so each label it uses must appear here.
     */
    private val RECENT_BUCKET_LABELS = listOf(
        "Today", "Yesterday", "This week", "Last week", "This month", "Last month",
    )

    fun appendEntry(
        raw: String,
        title: String,
        body: String,
        now: Instant = Instant.now(),
    ): String {
        // The day is taken in the device's default time zone, so an instant near midnight can land
        // on different days on different devices.
        val zdt = now.atZone(ZoneId.systemDefault())
        val date = zdt.toLocalDate()
        // lines() splits on \n, \r\n and \r, but the result is rejoined with \n, so other line
        // endings come back as \n.
        val lines = raw.lines().toMutableList()
        // an empty file yields a single empty line; start from no lines instead
        if (lines.size == 1 && lines[0].isEmpty()) lines.clear()

        // These values hold only digits, hyphens and English names, so they can be placed in the
        // regexes below without escaping.
        val year = date.format(YEAR_FMT)
        val yearMonth = date.format(YEAR_MONTH_FMT)
        val monthName = date.format(MONTH_NAME_FMT)
        val dayHeading = date.format(DATE_FMT)
        val dayFull = date.format(DAY_NAME_FMT)

        // Level 1 (*)
        val yearRange = findOrInsertChild(
            lines = lines, start = 0, end = lines.size,
            level = 1,
            matcher = "^\\*\\s+$year\\s*$".toRegex(),
            newLine = "* $year",
        )

        // Level 2 (**) inside year
        val monthRange = findOrInsertChild(
            lines = lines, start = yearRange.first + 1, end = yearRange.second,
            level = 2,
            matcher = "^\\*\\*\\s+$yearMonth\\s+.*$".toRegex(),
            newLine = "** $yearMonth $monthName",
        )

        // Level 3 (***) inside month
        val dayRange = findOrInsertChild(
            lines = lines, start = monthRange.first + 1, end = monthRange.second,
            level = 3,
            matcher = "^\\*\\*\\*\\s+$dayHeading\\s+.*$".toRegex(),
            newLine = "*** $dayHeading $dayFull",
        )

        // Append at the end of the day's subtree
        val insertAt = dayRange.second
        // The stamp has the form date, short day name, hours:minutes. Because the date comes
        // first, parseEntries can order entries of the same day by comparing these strings.
        val stamp = now.atZone(ZoneId.systemDefault()).format(ENTERED_ON_FMT)
        val newLines = mutableListOf<String>()
        newLines.add("**** ${title.trim()}")
        // A blank body adds no lines, so the entry is just its heading and its stamp.
        if (body.isNotBlank()) newLines.addAll(body.trim().lines())
        newLines.add("Entered on [$stamp]")
        // dayRange.second is where the day's subtree ends, so the new entry goes after that day's
        // existing entries and before the next heading of level three or less. A newly created day
        // gets the entry right after its heading.
        lines.addAll(insertAt, newLines)

        // If raw ended with a newline, the trailing empty line is inside the last subtree. The
        // entry then goes after that empty line, and the result has no final newline.
        return lines.joinToString("\n")
    }

    /**
     * Groups entries into recent quick-filter buckets and the remaining older
     * entries per year, newest year first. Older months within a year come out newest-first.
     */
    fun groupEntries(entries: List<JournalEntry>, today: LocalDate = LocalDate.now()): JournalSections {
        // ISO weeks start on Monday. A week key pairs the week-based year with the week number, so
        // weeks that cross New Year still compare equal.
        val weekFields = WeekFields.ISO
        val thisWeek = weekKeyOf(weekFields, today)
        val lastWeek = weekKeyOf(weekFields, today.minusWeeks(1))
        val thisMonth = YearMonth.from(today)
        val lastMonth = thisMonth.minusMonths(1)

        val recentBuckets = LinkedHashMap<String, MutableList<JournalEntry>>()
        RECENT_BUCKET_LABELS.forEach { recentBuckets[it] = mutableListOf() }
        val olderEntries = mutableListOf<JournalEntry>()
        for (e in entries) {
            // Entries with an empty or unparseable date, such as those before any day heading,
            // skip the buckets and go to the older list.
            val date = runCatching { LocalDate.parse(e.dateStr) }.getOrNull()
            if (date == null) {
                olderEntries.add(e)
                continue
            }
            when {
                // The first matching branch wins. An entry from yesterday that also falls in this
                // week goes only to Yesterday, and the later buckets hold only what the earlier
                // ones did not take.
                date == today -> recentBuckets.getValue("Today").add(e)
                date == today.minusDays(1) -> recentBuckets.getValue("Yesterday").add(e)
                weekKeyOf(weekFields, date) == thisWeek -> recentBuckets.getValue("This week").add(e)
                weekKeyOf(weekFields, date) == lastWeek -> recentBuckets.getValue("Last week").add(e)
                YearMonth.from(date) == thisMonth -> recentBuckets.getValue("This month").add(e)
                YearMonth.from(date) == lastMonth -> recentBuckets.getValue("Last month").add(e)
                else -> olderEntries.add(e)
            }
        }

        // Grouping uses string prefixes of the yyyy-MM-dd date, so sorting the keys as text in
        // descending order gives newest first. An empty dateStr becomes the key "", which sorts
        // last.
        val byYear = olderEntries
            .groupBy { it.dateStr.take(4) }
            .toSortedMap(compareByDescending { it })
            .map { (yearKey, yearEntries) ->
                val byMonth = yearEntries
                    .groupBy { it.dateStr.take(7) }
                    .toSortedMap(compareByDescending { it })
                    .map { (monthKey, monthEntries) ->
                        JournalMonthGroup(
                            monthKey = monthKey,
                            label = runCatching {
                                // Short or malformed keys, such as "", fail to parse and use the
                                // raw key as the label. Entries inside a month keep the order they
                                // came in.
                                YearMonth.parse(monthKey).format(MONTH_NAME_FMT)
                            }.getOrElse { monthKey },
                            entries = monthEntries,
                        )
                    }
                JournalYearGroup(year = yearKey, months = byMonth)
            }

        // Empty buckets are dropped, and the others keep the label order.
        val buckets = RECENT_BUCKET_LABELS.mapNotNull { label ->
            recentBuckets.getValue(label).takeIf { it.isNotEmpty() }?.let { Pair(label, it) }
        }
        return JournalSections(buckets = buckets, olderByYear = byYear)
    }

    fun parseEntries(raw: String): List<JournalEntry> {
        val lines = raw.lines()
        val result = mutableListOf<JournalEntry>()
        // Entries seen before any day heading get "" as their date.
        var currentDay = ""
        var i = 0
        while (i < lines.size) {
            val dayMatch = DAY_HEADING_RE.matchEntire(lines[i])
            if (dayMatch != null) currentDay = dayMatch.groupValues[1]
            val headMatch = ENTRY_HEADING_RE.matchEntire(lines[i])
            if (headMatch != null) {
                val title = headMatch.groupValues[1].trim()
                val bodyLines = mutableListOf<String>()
                var j = i + 1
                // Any line starting with '*', whether a heading or not, ends the body.
                while (j < lines.size && !lines[j].startsWith("*")) {
                    bodyLines.add(lines[j])
                    j++
                }
                // strip trailing blank lines
                while (bodyLines.isNotEmpty() && bodyLines.last().isBlank()) {
                    bodyLines.removeAt(bodyLines.lastIndex)
                }
                // pull "Entered on [...]" off the end
                val lastLine = bodyLines.lastOrNull()?.trim()
                // The stamp is taken only when it is the last non-blank body line; an earlier one
                // stays in the body.
                val enteredMatch = lastLine?.let { ENTERED_ON_RE.matchEntire(it) }
                val enteredOn = if (enteredMatch != null) {
                    bodyLines.removeAt(bodyLines.lastIndex)
                    enteredMatch.groupValues[1]
                } else null

                result.add(
                    JournalEntry(
                        dateStr = currentDay,
                        enteredOn = enteredOn,
                        title = title,
                        body = bodyLines.joinToString("\n").trim(),
                        lineNumber = i,
                    )
                )
                // Jumping to j skips the body; line j is a '*' line and is checked on the next
                // pass, so a day heading there still updates currentDay.
                i = j
            } else {
                i++
            }
        }
        // sortedWith is stable, so entries with equal date and stamp keep file order. A missing
        // stamp compares as "", which puts it last within its day.
        return result.sortedWith(compareByDescending<JournalEntry> { it.dateStr }
            .thenByDescending { it.enteredOn ?: "" })
    }

    // Returns [start, end) range of the existing heading, or inserts a new
    // stub at [end] and returns the range of the new stub. Caller mutates
    // the tree under the returned range.
    private fun findOrInsertChild(
        lines: MutableList<String>,
        start: Int,
        end: Int,
        level: Int,
        matcher: Regex,
        newLine: String,
    ): Pair<Int, Int> {
        // The first match in [start, end) wins. For example, a level-1 match at index 3 with the
        // next '*' or shallower heading at 10 returns (3, 10).
        var i = start
        while (i < end) {
            if (matcher.containsMatchIn(lines[i])) {
                return i to subtreeEnd(lines, i, level)
            }
            i++
        }
        // Inserting shifts every later index by one; the caller only uses the returned range after
        // this, so the stale ranges of outer levels are not read again.
        lines.add(end, newLine)
        return end to end + 1
    }

    // Returns the index of the first sibling-or-shallower line after `start`,
    // i.e. the end of the subtree rooted at `start`.
    private fun subtreeEnd(lines: List<String>, start: Int, level: Int): Int {
        // Deeper headings and non-heading lines belong to the subtree. If no sibling or shallower
        // heading follows, the end is lines.size.
        var i = start + 1
        while (i < lines.size) {
            val line = lines[i]
            if (line.startsWith("*")) {
                val n = line.takeWhile { it == '*' }.length
                if (n <= level) return i
            }
            i++
        }
        return i
    }

    private fun weekKeyOf(fields: WeekFields, date: LocalDate): Pair<Int, Int> =
        Pair(date.get(fields.weekBasedYear()), date.get(fields.weekOfWeekBasedYear()))
}

/** `*** YYYY-MM-DD DayName` heading. */
private val DAY_HEADING_RE = "^\\*\\*\\*\\s+(\\d{4}-\\d{2}-\\d{2})\\s+\\S+\\s*$".toRegex()

/** `**** …` entry heading. */
private val ENTRY_HEADING_RE = "^\\*{4}\\s+(.*)$".toRegex()

/** `Entered on […]` line. */
private val ENTERED_ON_RE = "^Entered on \\[([^]]+)]\\s*$".toRegex()

// Locale.ENGLISH keeps the month and day names independent of the device language.
private val YEAR_FMT = DateTimeFormatter.ofPattern("yyyy", Locale.ENGLISH)
/**
 * Gives the same text as the first seven characters of a day heading's date, the key that
 * groupEntries groups months by.
 */
private val YEAR_MONTH_FMT = DateTimeFormatter.ofPattern("yyyy-MM", Locale.ENGLISH)
private val MONTH_NAME_FMT = DateTimeFormatter.ofPattern("MMMM", Locale.ENGLISH)
/**
 * This ISO form is what DAY_HEADING_RE captures and what LocalDate.parse reads by default, so
 * groupEntries can parse dates written here.
 */
private val DATE_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
/**
 * The full English day name is a single word, which is what DAY_HEADING_RE expects after the date.
 */
private val DAY_NAME_FMT = DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH)

/** Date-time inside an `Entered on […]` line. */
private val ENTERED_ON_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd EEE HH:mm", Locale.ENGLISH)
