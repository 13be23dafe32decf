package nl.welnonia.emborg

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.TaskCapture
import nl.welnonia.emborg.stubs.LocalDocumentsProvider
import nl.welnonia.emborg.widget.QuickJournalEntryActivity
import nl.welnonia.emborg.widget.TaskCaptureEntryActivity
import nl.welnonia.emborg.widget.TodayWidgetProvider
import nl.welnonia.emborg.widget.TodayWidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesManager(app)
    private val dir: File = Files.createTempDirectory("org").toFile().also {
        File(it, "a.org").writeText("* TODO Late\nDEADLINE: <${LocalDate.now().minusDays(1)}>\n* TODO Now\nSCHEDULED: <${LocalDate.now()}>\n")
        File(it, "inbox.org").writeText("* TODO Old\n")
        File(it, "journal.org").writeText("")
    }
    private val tree = LocalDocumentsProvider.register(dir)
    private fun document(name: String) = DocumentFile.fromTreeUri(app, tree)!!.listFiles().first { it.name == name }.uri.toString()

    /** Binds a Today widget as the launcher does and builds it once. */
    private fun placeTodayWidget(id: Int): AppWidgetManager {
        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        manager.bindAppWidgetIdIfAllowed(id, ComponentName(app, TodayWidgetProvider::class.java))
        runBlocking { TodayWidgetProvider.requestFullUpdate(app) }
        return manager
    }

    @Test
    fun todayWidgetListsOverdueAndTodayAndHeaderOpensAgenda() {
        runBlocking { prefs.setFolderUri(tree.toString()) }
        val manager = placeTodayWidget(7)
        shadowOf(manager).getViewFor(7).findViewById<android.view.View>(R.id.today_header)!!.performClick()
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra(MainActivity.EXTRA_OPEN_AGENDA, false))

        val factory = Robolectric.setupService(TodayWidgetService::class.java).onGetViewFactory(Intent())
        factory.onDataSetChanged()
        val rows = (0 until factory.count).map {
            factory.getViewAt(it).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.today_item_title)!!.text.toString()
        }
        assertEquals(listOf("Late", "Now"), rows)
    }

    @Test
    fun darkModeSwitchInSettingsRebuildsTodayWidgetInDarkColours() {
        runBlocking { prefs.setFolderUri(tree.toString()); prefs.setDarkMode(false) }
        val manager = placeTodayWidget(8)
        fun labelColour() = shadowOf(manager).getViewFor(8).findViewById<TextView>(R.id.today_header_label)!!.currentTextColor
        val light = labelColour()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.click("Settings")
        activity.nodes().filter { it.config.contains(SemanticsProperties.ToggleableState) }[1].config[SemanticsActions.OnClick].action!!.invoke()
        repeat(50) { if (labelColour() == light) settle() }
        assertTrue(runBlocking { prefs.darkMode.first() })
        assertNotEquals(light, labelColour())
    }

    @Test
    fun captureActivitiesAppendJournalEntryAndInboxTask() {
        runBlocking { prefs.setJournalUri(document("journal.org")); prefs.clearInboxUri() }
        val journal = Robolectric.buildActivity(QuickJournalEntryActivity::class.java).setup().get()
        repeat(40) { if (journal.nodes().none { it.config.contains(SemanticsActions.SetText) }) Thread.sleep(50) }
        journal.type("Tea\nwith honey")
        journal.click("Save")
        repeat(50) { if (File(dir, "journal.org").readText().isEmpty()) settle() }
        assertTrue(File(dir, "journal.org").readText().let { "Tea" in it && "with honey" in it })

        val task = Robolectric.buildActivity(TaskCaptureEntryActivity::class.java).setup().get()
        assertTrue(task.texts().toString(), "Close" in task.texts() && task.nodes().none { it.config.contains(SemanticsActions.SetText) })
        runBlocking { prefs.setInboxUri(document("inbox.org")) }
        val capture = Robolectric.buildActivity(TaskCaptureEntryActivity::class.java).setup().get()
        repeat(40) { if (capture.nodes().none { it.config.contains(SemanticsActions.SetText) }) Thread.sleep(50) }
        capture.type("Call Ann\ntomorrow")
        capture.click("Save")
        repeat(50) { if ("Ann" !in File(dir, "inbox.org").readText()) settle() }
        assertEquals("* TODO Old\n\n* TODO Call Ann\ntomorrow", File(dir, "inbox.org").readText())
    }

    @Test
    fun taskCaptureAppendRules() {
        assertEquals("* TODO A", TaskCapture.appendTask("", " A ", " "))
        assertEquals("x\n\n* TODO A\nb\nc", TaskCapture.appendTask("x", "A", "b\nc"))
        assertEquals("x\n\n* TODO A", TaskCapture.appendTask("x\n", "A", ""))
    }
}
