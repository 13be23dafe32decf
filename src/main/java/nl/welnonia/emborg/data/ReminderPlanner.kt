/*
 * Computes reminder times from tasks and ReminderSettings without side effects. taskReminders
 * gathers scheduled, deadline and deadline-warning reminders for tasks that are not done. due adds
 * one daily summary per calendar day and keeps only times in its window. nextAfter picks the
 * single earliest future time. warningTime turns a deadline's lead modifier into a firing time.
 */
package nl.welnonia.emborg.data

import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Pure computation of upcoming reminders from the task model and settings.
 */
object ReminderPlanner {

    /** This timestamp's date at its HH:MM time, or null when it has no valid time. */
    internal fun OrgTimestamp.dateTime(): LocalDateTime? {
        // Requires exactly two integer parts: "09:30" gives [9, 30], while "9:3x" loses a part to
        // mapNotNull and yields null.
        val hm = timeStr?.split(":")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 2 } ?: return null
        val hour = hm[0]
        val minute = hm[1]
        // Checking the range first keeps atTime from throwing on values such as "24:00".
        if (hour !in 0..23 || minute !in 0..59) return null
        return toLocalDate().atTime(hour, minute)
    }

    /**
     * All reminders with [from] < at <= [to], sorted by time. The daily summary fires at
     * [ReminderSettings.summaryTime] on every day in range. Disabled settings yield nothing.
     */
    fun due(
        tasks: List<TaskItem>,
        settings: ReminderSettings,
        from: LocalDateTime,
        to: LocalDateTime,
    ): List<Reminder> {
        // An empty or reversed window returns nothing before any reminders are built.
        if (!settings.enabled || !to.isAfter(from)) return emptyList()
        val out = buildList {
            addAll(taskReminders(tasks, settings))
            if (settings.dailySummary) {
                // Summary candidates start on from's date even when that day's summary time has
                // already passed. With from at 10:00 and summary at 08:00, today's 08:00 is added
                // and then removed by the final filter.
                var day = from.toLocalDate()
                while (!day.isAfter(to.toLocalDate())) {
                    add(Reminder(day.atTime(settings.summaryTime), ReminderKind.DAILY_SUMMARY))
                    day = day.plusDays(1)
                }
            }
        }
        // The window excludes from and includes to, so a reminder exactly on the boundary between
        // adjacent windows is returned once.
        return out.filter { it.at.isAfter(from) && !it.at.isAfter(to) }.sortedBy { it.at }
    }

    /** Earliest reminder strictly after [after], or null when nothing is scheduled. */
    fun nextAfter(tasks: List<TaskItem>, settings: ReminderSettings, after: LocalDateTime): LocalDateTime? {
        if (!settings.enabled) return null
        val taskNext = taskReminders(tasks, settings).map { it.at }.filter { it.isAfter(after) }.minOrNull()
        var summaryNext: LocalDateTime? = null
        if (settings.dailySummary) {
            val candidate = after.toLocalDate().atTime(settings.summaryTime)
            // An equal time counts as past. With after at 08:00 and summary at 08:00, the result
            // is the next day at 08:00.
            summaryNext = if (candidate.isAfter(after)) candidate else candidate.plusDays(1)
        }
        return listOfNotNull(taskNext, summaryNext).minOrNull()
    }

    /** When a `-N[hdwmy]` lead fires for a deadline: shifted before the deadline at [summaryTime],
     * or the deadline's [dateTime] minus hours when the deadline has a time. No/garbled modifier → null. */
    internal fun warningTime(deadline: OrgTimestamp, summaryTime: LocalTime): LocalDateTime? {
        val modifier = deadline.modifier ?: return null
        val m = WARNING_RE.find(modifier) ?: return null
        // A lead of zero, or one that does not parse as a Long, yields null.
        val lead = m.groupValues[1].toLongOrNull()?.takeIf { it > 0 } ?: return null
        val date = deadline.toLocalDate()
        // Day, week, month and year leads fire at the summary time. With -3d and summary 08:00,
        // the warning fires at 08:00 three days before the deadline date.
        return when (m.groupValues[2]) {
            "d" -> date.minusDays(lead)
            "w" -> date.minusWeeks(lead)
            "m" -> date.minusMonths(lead)
            "y" -> date.minusYears(lead)
            "h" -> {
                // The hour branch returns directly, so it skips the atTime below and needs the
                // deadline's own time. A deadline at 17:00 with -2h fires at 15:00.
                val at = deadline.dateTime() ?: return null
                return at.minusHours(lead)
            }
            else -> return null
        }.atTime(summaryTime)
    }

    private fun taskReminders(tasks: List<TaskItem>, settings: ReminderSettings): List<Reminder> =
        buildList {
            for (task in tasks) {
                if (task.heading.todo in DONE_STATES) continue
                if (settings.atTaskTime) {
                    // Timestamps without a valid time produce no at-time reminder.
                    task.scheduled?.let { it.dateTime()?.let { at -> add(Reminder(at, ReminderKind.SCHEDULED, task)) } }
                    task.deadline?.let { it.dateTime()?.let { at -> add(Reminder(at, ReminderKind.DEADLINE, task)) } }
                }
                if (settings.deadlineWarnings) {
                    // Warnings depend only on deadlineWarnings, not on atTaskTime. They can fall
                    // in the past and are dropped by the callers' time filters.
                    task.deadline?.let { warningTime(it, settings.summaryTime)?.let { at ->
                        add(Reminder(at, ReminderKind.DEADLINE_WARNING, task))
                    } }
                }
            }
        }
}

/** Org warning lead time: `-N` then `h|d|w|m|y`. */
private val WARNING_RE = "(?:^|\\s)-(\\d+)([hdwmy])\\b".toRegex()

/** States that count as done. */
private val DONE_STATES = setOf("DONE", "CANCELLED")
