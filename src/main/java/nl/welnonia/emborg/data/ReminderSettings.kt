/*
 * Holds reminder preferences, with the summary time stored as minutes since midnight. summaryTime
 * converts it, for example 480 becomes 08:00, and LocalTime.of throws for values outside 0..1439.
 */
package nl.welnonia.emborg.data

import java.time.LocalTime

/** Reminder settings exactly as stored in DataStore. */
data class ReminderSettings(
    val enabled: Boolean,
    val atTaskTime: Boolean,
    val dailySummary: Boolean,
    val summaryMinuteOfDay: Int,
    val deadlineWarnings: Boolean,
) {
    /** The [summaryMinuteOfDay] as a clock time. */
    val summaryTime: LocalTime
        get() = LocalTime.of(summaryMinuteOfDay / 60, summaryMinuteOfDay % 60)

    companion object {
        /** Default summary time: 08:00. */
        const val DEFAULT_SUMMARY_MINUTE = 480
    }
}
