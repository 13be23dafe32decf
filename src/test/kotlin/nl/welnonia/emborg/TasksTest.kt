package nl.welnonia.emborg

import android.content.Intent
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.data.ClockLog
import nl.welnonia.emborg.data.OrgTimestamp
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.TaskArchive
import nl.welnonia.emborg.data.advanceRepeater
import nl.welnonia.emborg.data.buildAgenda
import nl.welnonia.emborg.data.scanTasks
import nl.welnonia.emborg.stubs.LocalDocumentsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val today = LocalDate.now()
    private val dir: File = Files.createTempDirectory("org").toFile().also {
        File(it, "a.org").writeText("* TODO Buy milk\nSCHEDULED: <$today +1w>\n* TODO Late\nDEADLINE: <${today.minusDays(2)}>\n* DONE Old\n")
    }
    private val tree = LocalDocumentsProvider.register(dir)

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)) = Robolectric.buildActivity(MainActivity::class.java, intent).also {
        runBlocking { PreferencesManager(RuntimeEnvironment.getApplication()).setFolderUri(tree.toString()) }
    }.setup()

    /** Sets an empty archive.org as the archive file and opens the task [title] from the task list. */
    private fun openTaskWithArchive(title: String) = launch().get().also { activity ->
        File(dir, "archive.org").writeText("")
        runBlocking { PreferencesManager(activity).setArchiveUri(DocumentFile.fromTreeUri(activity, tree)!!.findFile("archive.org")!!.uri.toString()) }
        activity.click("Tasks")
        activity.waitFor(title)
        activity.click(title)
    }

    @Test
    fun taskListOpensEditorWhichAdvancesRepeaterClocksAndWritesBack() {
        val activity = launch().get()
        activity.click("Tasks")
        activity.waitFor("Buy milk")
        activity.click("Buy milk")
        activity.waitFor("Save")
        activity.click("DONE")
        activity.click("Clock In")
        activity.click("Save")
        val text = File(dir, "a.org").readText()
        assertTrue(text, text.startsWith("* TODO Buy milk") && "<${today.plusWeeks(1)}" in text)
        assertTrue(text, "- State \"DONE\" from \"TODO\"" in text && "CLOCK: [$today" in text)
    }

    @Test
    fun editorPicksAndClearsDatesAndArchivesTheSubtree() {
        // A body line in bold starts with a star but is no heading, so it goes along with the task.
        File(dir, "a.org").run { writeText(readText().replace("* DONE", "*Call* first\n* DONE")) }
        val activity = openTaskWithArchive("Late")
        activity.waitFor("Save")
        activity.click("Clear Deadline")
        activity.click("Set")
        activity.click(activity.texts().first { it.startsWith("Today, ") })
        activity.click("OK")
        activity.click("Save")
        val saved = File(dir, "a.org").readText()
        assertTrue(saved, "* TODO Late\nSCHEDULED: <$today" in saved && "DEADLINE" !in saved)
        activity.waitFor("Late")
        activity.click("Late")
        activity.waitFor("Archive")
        activity.click("Archive")
        activity.click("Archive")
        repeat(40) { if ("Late" in File(dir, "a.org").readText()) settle() }
        assertEquals("* TODO Buy milk\nSCHEDULED: <$today +1w>\n* DONE Old\n", File(dir, "a.org").readText())
        assertTrue(File(dir, "archive.org").readText().contains("* TODO Late\nSCHEDULED: <$today"))
    }

    @Test
    fun archiveRefusesAHeadingThatMovedSinceLoading() {
        File(dir, "a.org").writeText("* TODO First\n* TODO Last\n")
        val activity = openTaskWithArchive("Last")
        activity.waitFor("Archive")
        // Lines shift under the open editor, so its line now holds another heading.
        File(dir, "a.org").writeText("#+TITLE: t\n* TODO First\n* TODO Last\n")
        activity.click("Archive")
        activity.click("Archive")
        activity.waitFor("OK")
        assertEquals("#+TITLE: t\n* TODO First\n* TODO Last\n", File(dir, "a.org").readText())
        assertEquals("", File(dir, "archive.org").readText())
    }

    @Test
    fun agendaTapOpensTaskAndDeepLinksOpenTaskAndAgenda() {
        val controller = launch()
        val activity = controller.get()
        activity.click("Agenda")
        activity.waitFor("Late")
        assertTrue(activity.texts().toString(), "Buy milk" in activity.texts())
        activity.click("Late")
        activity.waitFor("Save")
        assertTrue(activity.texts().toString(), "Save" in activity.texts())
        val fileUri = DocumentFile.fromTreeUri(activity, tree)!!.listFiles().first().uri.toString()
        controller.newIntent(Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_TASK_URI, fileUri).putExtra(MainActivity.EXTRA_TASK_LINE, 0))
        activity.waitFor("Buy milk")
        assertTrue(activity.texts().toString(), "Buy milk" in activity.texts() && "Save" in activity.texts())
        val atLaunch = launch(Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_OPEN_AGENDA, true))
        val agenda = atLaunch.get()
        agenda.waitFor("Late")
        assertTrue(agenda.texts().toString(), "Refresh" in agenda.texts() && "Late" in agenda.texts())
        // Back to Files, then a rotation: the launch intent is not applied again.
        agenda.onBackPressedDispatcher.onBackPressed()
        val rotated = atLaunch.recreate().get()
        rotated.waitFor("Tasks")
        assertTrue(rotated.texts().toString(), "Tasks" in rotated.texts() && "Refresh" !in rotated.texts())
    }

    @Test
    fun timestampsRepeatersClockArchiveAndAgendaRules() {
        val ts = OrgTimestamp.parse("2024-01-31 Wed 09:00 +1m")!!
        assertEquals("2024-01-31 Wed 09:00 +1m", ts.toOrgString())
        assertNull(OrgTimestamp.parse("2024-02-30"))
        val now = LocalDate.of(2024, 3, 10)
        assertEquals(LocalDate.of(2024, 2, 29), ts.advanceRepeater(now).toLocalDate())
        assertEquals(LocalDate.of(2024, 3, 29), ts.copy(modifier = "++1m").advanceRepeater(now).toLocalDate())
        assertEquals(LocalDate.of(2024, 4, 10), ts.copy(modifier = ".+1m").advanceRepeater(now).toLocalDate())
        ts.copy(modifier = "-2d").let { assertEquals(it, it.advanceRepeater(now)) }

        val start = OrgTimestamp.parse("2024-01-01 Mon 10:00")!!
        val end = start.copy(millis = start.millis + 90 * 60_000L, timeStr = "11:30")
        val log = ClockLog.clockOut(ClockLog.clockIn(listOf("CLOCK: [2024-01-01 Mon 08:00]--[2024-01-01 Mon 08:30] =>  0:30"), start), end)
        assertEquals("CLOCK: [2024-01-01 Mon 10:00]--[2024-01-01 Mon 11:30] => 1:30", log[0])
        val days = ClockLog.parse(listOf("CLOCK: [2024-01-01 Mon]--[2024-01-03 Wed] => 48:00", "CLOCK: [2024-01-04 Thu]"))
        assertEquals(2880L, ClockLog.totalMinutes(days))
        assertTrue(ClockLog.isClockedIn(days))
        assertEquals(false, ClockLog.isClockedIn(ClockLog.parse(log)))

        assertEquals("* B" to "x\n\n* A\n** y\n*b* z", TaskArchive.archiveSubtree("* A\n** y\n*b* z\n* B", 0, "x"))
        assertNull(TaskArchive.archiveSubtree("* A\ntext", 1, ""))
        val bulk = TaskArchive.archiveAllDone("* DONE A\n** DONE x\n* TODO B\n** DONE c", "")!!
        assertEquals(2, bulk.count)
        assertNull(TaskArchive.archiveAllDone("* TODO B", ""))

        val sections = buildAgenda(scanTasks(tree, RuntimeEnvironment.getApplication()), today.minusDays(1))
        assertEquals(listOf(2), sections.overdue.map { it.task.lineNumber })
        assertEquals(listOf(today), sections.upcoming.map { it.first })
    }
}
