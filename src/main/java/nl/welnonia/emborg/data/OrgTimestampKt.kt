/*
 * Holds the shared date regexes and formatters, repeater advancement and planning-line parsing.
 * parsePlanningLines picks the bracketed contents of each SCHEDULED, DEADLINE or CLOSED keyword
 * and hands them to OrgTimestamp.parse. advanceRepeater finds the first repeater in the modifier
 * through parseRepeater and picks the next date according to the repeater kind. It then rebuilds
 * millis at start of day, keeping the time and modifier.
 */
@file:JvmName("OrgTimestampKt")

package nl.welnonia.emborg.data

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

internal val TS_DATE_RE = "\\d{4}-\\d{2}-\\d{2}".toRegex()
internal val TS_TIME_RE = "\\d{2}:\\d{2}".toRegex()

internal val ORG_DATE_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
internal val ORG_DAY_FMT = DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)
internal val DISPLAY_DATE_FMT = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.ENGLISH)

/** Applies the repeater (if any), returning the timestamp moved to the next occurrence date. */
fun OrgTimestamp.advanceRepeater(today: LocalDate = LocalDate.now()): OrgTimestamp {
    // With no modifier, or a modifier holding no repeater, the timestamp comes back unchanged.
    val mod = modifier ?: return this
    val repeater = parseRepeater(mod) ?: return this
    val baseDate = toLocalDate()
    val next =
        when (repeater.kind) {
            // Exactly one step from the current date, however far in the past it lies.
            RepeaterKind.CUMULATIVE -> repeater.step(baseDate)
            RepeaterKind.CATCH_UP -> {
                var d = repeater.step(baseDate)
                var guard = 0
                // Keeps stepping until the date is strictly after today; the guard caps this at
                // 10000 extra steps.
                while (!d.isAfter(today) && guard < 10000) {
                    d = repeater.step(d)
                    guard++
                }
                d
            }
            // One step counted from today rather than from the stored date.
            RepeaterKind.RESTART -> repeater.step(today)
        }
    val newMillis =
        next
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    return copy(millis = newMillis)
}

/**
 * True only when the modifier contains text matching the repeater pattern.
 */
fun OrgTimestamp.hasRepeater(): Boolean = modifier?.let { parseRepeater(it) } != null

/**
 * Parse consecutive planning lines (SCHEDULED / DEADLINE / CLOSED) from the start of [lines].
 * Returns a [PlanningInfo] whose [PlanningInfo.linesConsumed] tells how many lines were consumed,
 * a leading blank line included.
 */
fun parsePlanningLines(lines: List<String>): PlanningInfo {
    var scheduled: OrgTimestamp? = null
    var deadline: OrgTimestamp? = null
    var closed: OrgTimestamp? = null
    var consumed = 0
    for ((i, line) in lines.withIndex()) {
        val trimmed = line.trim()
        // A blank line is skipped only at index 0; a blank line anywhere later ends the scan.
        if (trimmed.isEmpty() && i == 0) {
            consumed++
            continue
        }
        if (!trimmed.startsWith("SCHEDULED:") &&
            !trimmed.startsWith("DEADLINE:") &&
            !trimmed.startsWith("CLOSED:")
        ) {
            break
        }
        // Each keyword is searched separately, so one line may set several fields, and a later
        // line overwrites an earlier value; a timestamp that fails to parse sets the field to
        // null.
        SCHEDULED_RE.find(trimmed)?.let { scheduled = OrgTimestamp.parse(it.groupValues[1]) }
        DEADLINE_RE.find(trimmed)?.let { deadline = OrgTimestamp.parse(it.groupValues[1]) }
        CLOSED_RE.find(trimmed)?.let { closed = OrgTimestamp.parse(it.groupValues[1]) }
        consumed++
    }
    return PlanningInfo(
        scheduled = scheduled,
        deadline = deadline,
        closed = closed,
        linesConsumed = consumed,
    )
}

// -------------------------------------------------------------------------
// Repeater parsing
// -------------------------------------------------------------------------

private val REPEATER_RE = "(\\.\\+|\\+{1,2})(\\d+)([hdwmy])".toRegex()
private val SCHEDULED_RE = "SCHEDULED:\\s*<([^>]+)>".toRegex()
private val DEADLINE_RE = "DEADLINE:\\s*<([^>]+)>".toRegex()
/**
 * CLOSED takes square brackets, while SCHEDULED and DEADLINE take angle brackets.
 */
private val CLOSED_RE = "CLOSED:\\s*\\[([^]]+)]".toRegex()

private fun parseRepeater(modifier: String): Repeater? {
    val m = REPEATER_RE.find(modifier) ?: return null
    // Only the first match is used; for "++2w -1d" this gives CATCH_UP, amount 2, unit 'w'. "++"
    // and ".+" pick their kinds and a single "+" falls to CUMULATIVE.
    val prefix = m.groupValues[1]
    val amount = m.groupValues[2].toInt()
    val unit = m.groupValues[3][0]
    val kind =
        when (prefix) {
            "++" -> RepeaterKind.CATCH_UP
            ".+" -> RepeaterKind.RESTART
            else -> RepeaterKind.CUMULATIVE
        }
    return Repeater(kind, amount, unit)
}
