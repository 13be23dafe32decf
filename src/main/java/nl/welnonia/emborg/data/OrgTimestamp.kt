/*
 * Holds an org-mode timestamp as start-of-day epoch millis, plus optional time and trailing
 * modifier text. parse reads the date, skips a weekday token, then splits the rest into a time
 * token and a modifier. toOrgString writes the date, English weekday, time and modifier back out
 * in that order. toDisplayString gives a shorter readable form. The date and weekday are always
 * taken from millis in the system zone.
 */
package nl.welnonia.emborg.data

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Represents a parsed org-mode date/time value: a date instant (epoch millis) plus an optional
 * "HH:MM" time string and an optional planning modifier (e.g. "+1w") used for repeaters.
 */
data class OrgTimestamp(
    val millis: Long,
    val timeStr: String?, // "HH:MM" or null
    val modifier: String?, // e.g. "+1w" or null
) {
    /**
     * Uses the system zone, which matches how parse and advanceRepeater build millis.
     */
    fun toLocalDate(): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    fun toOrgString(): String {
        val date = toLocalDate()
        val buf = StringBuilder()
        buf.append(date.format(ORG_DATE_FMT))
        buf.append(" ${date.format(ORG_DAY_FMT)}")
        if (timeStr != null) buf.append(" $timeStr")
        if (modifier != null) buf.append(" $modifier")
        return buf.toString()
    }

    fun toDisplayString(): String {
        val date = toLocalDate()
        val buf = StringBuilder(date.format(DISPLAY_DATE_FMT))
        if (timeStr != null) buf.append(", $timeStr")
        return buf.toString()
    }

    /**
     * Keeps timeStr and modifier unchanged.
     */
    fun withDate(newMillis: Long): OrgTimestamp = copy(millis = newMillis)

    companion object {
        // millis here is the full current instant, not start of day as parse produces.
        fun now(): OrgTimestamp {
            val zdt = Instant.now().atZone(ZoneId.systemDefault())
            return OrgTimestamp(
                millis = zdt.toInstant().toEpochMilli(),
                timeStr = zdt.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)),
                modifier = null,
            )
        }

        fun parse(content: String): OrgTimestamp? {
            val dateMatch = TS_DATE_RE.find(content) ?: return null
            val dateStr = dateMatch.value
            val millis =
                try {
                    LocalDate
                        .parse(dateStr)
                        .atStartOfDay(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli()
                } catch (e: Exception) {
                    // A matched but invalid date, such as month 13, returns null.
                    return null
                }

            val rest = content.substring(dateMatch.range.last + 1).trim()
            val tokens = rest.split(Regex("\\s+")).filter { it.isNotBlank() }.toMutableList()
            // A three-letter alphabetic token right after the date is taken as the weekday name
            // and dropped.
            if (tokens.isNotEmpty() && tokens[0].length == 3 && tokens[0].all { it.isLetter() }) {
                tokens.removeAt(0)
            }
            val timeStr =
                tokens.firstOrNull { TS_TIME_RE.matches(it) }?.also { tok -> tokens.remove(tok) }
            val modifier = tokens.joinToString(" ").ifBlank { null }
            return OrgTimestamp(millis = millis, timeStr = timeStr, modifier = modifier)
        }
    }
}
