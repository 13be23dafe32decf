/*
 * Finds reminders that fell due since the previous check, posts them as notifications, and then
 * arms a single alarm for the next check. requestRun hands the work to a background scope. run
 * holds a mutex so that overlapping triggers go through one cycle at a time. Each cycle reads
 * settings and the folder from preferences, scans tasks, posts the due reminders, stores the check
 * time and sets the alarm. If reminders are disabled or no folder is set, the cycle cancels that
 * alarm instead.
 */
package nl.welnonia.emborg.notify

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.ReminderKind
import nl.welnonia.emborg.data.ReminderPlanner
import nl.welnonia.emborg.data.buildAgenda
import nl.welnonia.emborg.data.scanTasks

/** Schedules the next reminder-check alarm and services it. */
object ReminderScheduler {

    const val ACTION_CHECK = "nl.welnonia.emborg.action.CHECK_REMINDERS"

    /** How often we re-scan when no reminder is due sooner. */
    private const val RESCAN_MINUTES = 30L

    /**
     * SupervisorJob keeps one failed run from cancelling the scope, so later requestRun launches
     * still execute.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes cycles so that two runs cannot read the same last-check time and post the same
     * reminders twice.
     */
    private val mutex = Mutex()

    /** Trigger a scan off the caller's thread. */
    fun requestRun(context: Context) {
        // The application context outlives the coroutine, so no Activity is held by it.
        val app = context.applicationContext
        scope.launch { run(app) }
    }

    /**
     * Full cycle: fire every reminder that has become due since the last check, then
     * arm the single next alarm.
     */
    suspend fun run(context: Context) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val prefs = PreferencesManager(context)
            val settings = prefs.reminderSettings.first()
            val folderStr = prefs.folderUri.first()
            if (!settings.enabled || folderStr == null) {
                cancelAlarm(context)
                // The last-check time is left as it was; once reminders resume, the 12-hour cap
                // limits how far back that stale time reaches.
                return@withContext
            }
            ReminderNotifications.ensureChannels(context)
            val folder = Uri.parse(folderStr)
            val tasks = scanTasks(folder, context, prefs.archiveUri.first())
            val now = LocalDateTime.now()
            // With no stored check, the window runs from now to now. After a 3-hour gap it spans 3
            // hours; after 20 hours it starts at now minus 12.
            val lastCheck = prefs.remindersLastCheck.first().takeIf { it > 0 }?.toLocalDateTime() ?: now
            // Refiring hours-old reminders after a long gap would be noise,
            // so cap the catch-up window.
            val windowStart = maxOf(lastCheck, now.minusHours(MAX_LATE_HOURS))

            for (reminder in ReminderPlanner.due(tasks, settings, windowStart, now)) {
                when (reminder.kind) {
                    ReminderKind.DAILY_SUMMARY -> ReminderNotifications.postDailySummary(
                        context, buildAgenda(tasks, now.toLocalDate())
                    )
                    else -> ReminderNotifications.postTaskReminder(context, reminder)
                }
            }

            // Stored only after posting, so the next cycle's window begins exactly here.
            prefs.setRemindersLastCheck(now.toEpochMillis())

            // Arm the next alarm: the earliest upcoming reminder instant,
            // or a periodic re-scan so completions/new due dates are picked up too.
            val rescan = now.plusMinutes(RESCAN_MINUTES)
            val upcoming = ReminderPlanner.nextAfter(tasks, settings, now)
            // At 9:00, an upcoming reminder at 9:10 arms the alarm for 9:10; one at 11:00, or
            // none, arms it for 9:30.
            val next = if (upcoming != null && upcoming.isBefore(rescan)) upcoming else rescan
            setAlarm(context, next.toEpochMillis())
        }
    }

    // ── Alarm plumbing (inexact, no exact-alarm permission needed) ──

    private fun alarmIntent(context: Context): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java).setAction(ACTION_CHECK)
        // A fixed request code and action give the same PendingIntent each time, so a new alarm
        // replaces the old one and cancel matches it.
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun setAlarm(context: Context, triggerAtMillis: Long) {
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        // Inexact and allowed to fire during idle, so delivery may be late; the catch-up window
        // covers reminders that passed in the meantime.
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent(context))
    }

    private fun cancelAlarm(context: Context) {
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        am.cancel(alarmIntent(context))
    }

    /**
     * Both conversions use the device's current zone, so stored millis and local times agree only
     * while that zone is unchanged.
     */
    private fun LocalDateTime.toEpochMillis(): Long =
        atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun Long.toLocalDateTime(): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

    /** Don't refire reminders more than this old after a long gap without checks. */
    private const val MAX_LATE_HOURS = 12L
}
