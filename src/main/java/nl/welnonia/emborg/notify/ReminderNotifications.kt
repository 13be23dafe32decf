/*
 * Builds and posts two kinds of notifications: one grouped reminder per task time and one daily
 * summary of overdue and today's entries. On API 26 and later a post to a channel ID that was
 * never created is not shown, so ensureChannels has to run before posting. Each tap target is a
 * PendingIntent to MainActivity with extras: "open_agenda" for the summary, or "open_task_uri"
 * plus "open_task_line" for a task. Every post goes through notify, which checks canPost first and
 * swallows a SecurityException, so a missing permission means nothing is shown and no error
 * reaches the caller.
 */
package nl.welnonia.emborg.notify

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.welnonia.emborg.MainActivity
import nl.welnonia.emborg.R
import nl.welnonia.emborg.data.AgendaKind
import nl.welnonia.emborg.data.AgendaSections
import nl.welnonia.emborg.data.Reminder
import nl.welnonia.emborg.data.ReminderKind
import nl.welnonia.emborg.data.TaskItem
import nl.welnonia.emborg.parser.plainText

/**
 * Posts task reminders and the daily summary. Tapping one opens [MainActivity], handing it
 * either a file+line to jump to or the agenda to open.
 */
object ReminderNotifications {

    private const val CHANNEL_TASKS = "task_reminders"
    private const val CHANNEL_SUMMARY = "daily_summary"
    private const val GROUP_TASKS = "nl.welnonia.emborg.TASK_REMINDERS"
    private const val SUMMARY_ID = 1
    private const val MAX_SUMMARY_LINES = 6

    /**
     * Built once with the device locale when this object is first used.
     */
    private val DATE_FMT = DateTimeFormatter.ofPattern("EEE d MMM", Locale.getDefault())

    /** Whether posting is currently allowed: permission (API 33+) and the system toggle. */
    fun canPost(context: Context): Boolean {
        // Below API 33 posting needs no runtime permission, so only the system-wide toggle is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            if (!granted) return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Creates the two notification channels. */
    fun ensureChannels(context: Context) {
        // Creating a channel whose ID already exists does not duplicate it, so this can run on
        // every start.
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_TASKS, "Task reminders", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "At a task's SCHEDULED/DEADLINE time, and deadline warnings"
            },
        )
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_SUMMARY, "Daily summary", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "What's overdue and due today, once a day"
            },
        )
    }

    /** One notification for everything overdue + due today. */
    fun postDailySummary(context: Context, agenda: AgendaSections) {
        // Overdue entries are listed first, then today's.
        val entries = agenda.overdue + agenda.today
        if (entries.isEmpty()) return
        // Example: 2 overdue and 7 due today give "7 due today, 2 overdue"; a zero count is left
        // out rather than shown as "0 overdue".
        val parts = listOfNotNull(
            agenda.today.size.takeIf { it > 0 }?.let { "$it due today" },
            agenda.overdue.size.takeIf { it > 0 }?.let { "$it overdue" },
        )
        val style = NotificationCompat.InboxStyle()
        // Example: 9 entries show the first 6 lines and the summary text "+3 more".
        for (entry in entries.take(MAX_SUMMARY_LINES)) {
            // Any kind other than DEADLINE is tagged SCHED.
            val tag = if (entry.kind == AgendaKind.DEADLINE) "DUE" else "SCHED"
            style.addLine("$tag  ${entry.task.heading.title.plainText()}")
        }
        if (entries.size > MAX_SUMMARY_LINES) {
            style.setSummaryText("+${entries.size - MAX_SUMMARY_LINES} more")
        }
        // The fixed request code and FLAG_UPDATE_CURRENT make each new summary reuse the same
        // PendingIntent instead of adding another.
        val openAgenda = PendingIntent.getActivity(
            context, SUMMARY_ID,
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(MainActivity.EXTRA_OPEN_AGENDA, true),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_SUMMARY)
            .setSmallIcon(R.drawable.ic_widget_task)
            .setContentTitle("Today's tasks")
            .setContentText(parts.joinToString(", "))
            .setStyle(style)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setAutoCancel(true)
            .setContentIntent(openAgenda)
            .build()
        // Posting under the fixed SUMMARY_ID replaces an earlier summary that is still shown.
        notify(context, SUMMARY_ID, notification)
    }

    /** One task reminder, grouped so the posts collapse under one expandable stack. */
    fun postTaskReminder(context: Context, reminder: Reminder) {
        // A reminder with no task posts nothing.
        val task = reminder.task ?: return
        val title = task.heading.title.plainText()
        val time = when (reminder.kind) {
            // trim drops the trailing space when the task has no time, leaving just "Scheduled".
            ReminderKind.SCHEDULED -> "Scheduled ${task.scheduled?.timeStr.orEmpty()}".trim()
            ReminderKind.DEADLINE -> "Deadline ${task.deadline?.timeStr.orEmpty()}".trim()
            ReminderKind.DEADLINE_WARNING -> "Deadline ${task.deadline?.toLocalDate()?.format(DATE_FMT).orEmpty()}".trim()
            // Daily summaries go through postDailySummary, so this path posts nothing for them.
            ReminderKind.DAILY_SUMMARY -> return
        }
        // The same id doubles as the PendingIntent request code, so each task keeps its own tap
        // target; intents that differ only in extras would otherwise share one PendingIntent, and
        // FLAG_UPDATE_CURRENT would overwrite its file and line.
        val id = reminderId(reminder)
        val notification = NotificationCompat.Builder(context, CHANNEL_TASKS)
            .setSmallIcon(R.drawable.ic_widget_task)
            .setContentTitle(title)
            .setContentText("$time · ${task.filePath}")
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(GROUP_TASKS)
            .setAutoCancel(true)
            .setContentIntent(openTaskIntent(context, task, id))
            .build()
        notify(context, id, notification)
    }

    /** Stable per (file, heading, timestamp, kind): the same reminder keeps the same
     *  notification id across restarts, so re-posting never duplicates. */
    private fun reminderId(reminder: Reminder): Int {
        val task = reminder.task
        val key = "${reminder.kind}|${task?.fileUri}|${task?.heading?.title?.plainText()}|${reminder.at}"
        // Masking clears the sign bit, so a hash of -5 becomes 2147483643; coerceAtLeast then
        // lifts 0 and 1 to 2.
        return (key.hashCode() and 0x7fffffff).coerceAtLeast(2) // 1 is the daily summary
    }

    private fun openTaskIntent(context: Context, task: TaskItem, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(
            context, requestCode,
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(MainActivity.EXTRA_TASK_URI, task.fileUri)
                .putExtra(MainActivity.EXTRA_TASK_LINE, task.lineNumber),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    private fun notify(context: Context, id: Int, notification: android.app.Notification) {
        if (!canPost(context)) return
        try {
            // Reusing an id replaces the notification already shown under it.
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (_: SecurityException) {
            // Permission revoked between canPost and notify — degrade silently.
        }
    }
}
