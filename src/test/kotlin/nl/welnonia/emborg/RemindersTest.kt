package nl.welnonia.emborg

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import java.io.File
import java.nio.file.Files
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.ReminderKind
import nl.welnonia.emborg.data.ReminderPlanner
import nl.welnonia.emborg.data.ReminderSettings
import nl.welnonia.emborg.data.scanTasks
import nl.welnonia.emborg.notify.ReminderReceiver
import nl.welnonia.emborg.notify.ReminderScheduler
import nl.welnonia.emborg.parser.plainText
import nl.welnonia.emborg.stubs.LocalDocumentsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the tree uri, ready to store as the folder or to scan.
     */
    private fun folder(text: String) =
        LocalDocumentsProvider.register(Files.createTempDirectory("org").toFile().also { File(it, "a.org").writeText(text) })

    @Test
    fun checkBroadcastPostsDueTaskAndArmsAlarmWhichDisablingCancels() {
        // The task is stamped five minutes ago and the last check an hour before that, so only the
        // check window covers it. The DONE heading has the same stamp and must not notify.
        val at = LocalDateTime.now().minusMinutes(5)
        val stamp = at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd EEE HH:mm", Locale.ENGLISH))
        val prefs = PreferencesManager(app)
        runBlocking {
            prefs.setFolderUri(folder("* TODO Call Bob\nSCHEDULED: <$stamp>\n* DONE Gone\nSCHEDULED: <$stamp>\n").toString())
            prefs.setNotificationsEnabled(true)
            prefs.setRemindersLastCheck(at.minusHours(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.sendBroadcast(Intent(ReminderScheduler.ACTION_CHECK).setClass(app, ReminderReceiver::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The receiver's work finishes asynchronously, so the test idles the looper and sleeps
        // until a notification appears, for up to 100 rounds.
        repeat(100) { if (notifications.allNotifications.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(100) } }
        assertEquals(listOf("Call Bob"), notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) })
        val tap = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        // The tap intent carries the task's 0-based line: 0 for the first heading.
        assertEquals(0, tap.getIntExtra(MainActivity.EXTRA_TASK_LINE, -1))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        repeat(50) { if (alarms.peekNextScheduledAlarm() == null) Thread.sleep(100) }
        assertNotNull(alarms.peekNextScheduledAlarm())

        // ReminderScheduler.run is called directly after disabling, and it must leave no alarm
        // scheduled.
        runBlocking { prefs.setNotificationsEnabled(false); ReminderScheduler.run(app) }
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun plannerWindowSummariesWarningsAndNextAfter() {
        val tasks = scanTasks(folder(
            "* TODO Call Bob\nSCHEDULED: <2024-03-10 Sun 09:00>\n* TODO Report\nDEADLINE: <2024-03-15 Fri +1w -3d>\n" +
                "* DONE Gone\nSCHEDULED: <2024-03-10 Sun 09:00>\n* TODO Talk\nDEADLINE: <2024-03-11 Mon 17:00 -2h>\n"), app)
        // 480 minutes puts the daily summary at 08:00.
        val settings = ReminderSettings(enabled = true, atTaskTime = true, dailySummary = true, summaryMinuteOfDay = 480, deadlineWarnings = true)
        val day = { d: Int, h: Int -> LocalDateTime.of(2024, 3, d, h, 0) }
        // The window runs from the 10th at 08:00 to the 12th at 08:00. Expected events: Call Bob
        // at 09:00 on the 10th; Talk's two-hour warning at 15:00 and its deadline at 17:00 on the
        // 11th; Report's three-day warning on the 12th at 08:00. No summary at the start appears,
        // but one at the end does, so the start is excluded and the end included. DONE Gone yields
        // nothing.
        val due = ReminderPlanner.due(tasks, settings, day(10, 8), day(12, 8))
        assertEquals(
            listOf(day(10, 9) to ReminderKind.SCHEDULED, day(11, 8) to ReminderKind.DAILY_SUMMARY,
                day(11, 15) to ReminderKind.DEADLINE_WARNING, day(11, 17) to ReminderKind.DEADLINE,
                day(12, 8) to ReminderKind.DEADLINE_WARNING, day(12, 8) to ReminderKind.DAILY_SUMMARY),
            due.map { it.at to it.kind })
        assertEquals("Report", due[4].task!!.heading.title.plainText())
        assertTrue(ReminderPlanner.due(tasks, settings.copy(enabled = false), day(10, 8), day(12, 8)).isEmpty())
        // nextAfter is strict: from 17:00 on the 11th the next event is 08:00 on the 12th, and
        // from 08:00 on the 12th it moves on to the 13th's summary.
        assertEquals(day(12, 8), ReminderPlanner.nextAfter(tasks, settings, day(11, 17)))
        assertEquals(day(13, 8), ReminderPlanner.nextAfter(tasks, settings, day(12, 8)))
    }
}
