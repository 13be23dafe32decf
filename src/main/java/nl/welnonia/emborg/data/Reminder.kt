package nl.welnonia.emborg.data

import java.time.LocalDateTime

/** A reminder that should fire at [at]. [task] is null for daily-summary reminders. */
data class Reminder(val at: LocalDateTime, val kind: ReminderKind, val task: TaskItem? = null)
