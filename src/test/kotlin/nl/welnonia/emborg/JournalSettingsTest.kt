/*
 * Drives MainActivity under Robolectric over a temp notes folder served by LocalDocumentsProvider.
 * It checks the journal screen, the settings pickers together with archiving, and the dark mode
 * switch. Each test writes its files and stores the folder before launch, so the activity starts
 * with it already chosen. Assertions read both the Compose semantics texts and the files on disk.
 */
package nl.welnonia.emborg

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.documentfile.provider.DocumentFile
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.data.JournalFile
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.stubs.LocalDocumentsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JournalSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = PreferencesManager(context)
    private val dir: File = Files.createTempDirectory("notes").toFile()

    /**
     * Preferences are written before the activity is built, so it reads them at start. A file
     * whose name starts with "journal" is stored as the journal using its document uri inside the
     * tree, not a plain path.
     */
    private fun launch(files: Map<String, String>): Activity {
        files.forEach { (name, text) -> File(dir, name).writeText(text) }
        val tree = LocalDocumentsProvider.register(dir)
        runBlocking { preferences.setFolderUri(tree.toString()) }
        files.keys.firstOrNull { it.startsWith("journal") }?.let { name ->
            runBlocking { preferences.setJournalUri(DocumentFile.fromTreeUri(context, tree)!!.findFile(name)!!.uri.toString()) }
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun journalShowsGroupedEntriesAndAddsOneToTheFile() {
        // An entry from 2020, so the screen has something to fold under "▸ Older".
        val old = "* 2020\n** 2020-03 March\n*** 2020-03-02 Monday\n**** Old walk\nEntered on [2020-03-02 Mon 09:00]"
        // appendEntry adds "Morning coffee" to the old text, and the screen is then expected to
        // list it under Today.
        val activity = launch(mapOf("journal.org" to JournalFile.appendEntry(old, "Morning coffee", "")))
        activity.click("Journal")
        activity.waitFor("Morning coffee")
        val texts = activity.texts()
        assertTrue(texts.toString(), "Today" in texts && "Morning coffee" in texts && "▸ Older" in texts)
        // The first typed line becomes the entry heading and the rest its body, as the file check
        // below shows. The old entry must survive the write.
        activity.type("Evening tea\nwith honey")
        activity.click("Add entry")
        val text = File(dir, "journal.org").readText()
        assertTrue(text, "**** Evening tea\nwith honey\nEntered on [" in text && "**** Old walk" in text)
        assertTrue(activity.texts().toString(), "Evening tea" in activity.texts())
    }

    @Test
    fun pickersStoreTheirFilesAndArchiveAllMovesDoneTasks() {
        // The journal sits in a subfolder, so the picker has to step into "sub". launch sets no
        // journal here because no file key starts with "journal".
        File(dir, "sub").mkdir()
        File(dir, "sub/journal.org").writeText("")
        val activity = launch(mapOf("tasks.org" to "* DONE Paid\n* TODO Call\n", "archive.org" to ""))
        activity.click("Settings")
        activity.click("Journal file")
        activity.waitFor("sub")
        activity.click("sub")
        activity.waitFor("journal")
        activity.click("journal")
        activity.waitFor("Journal file")
        // The stored value is a document uri, so the path separator appears encoded as %2F.
        assertTrue(runBlocking { preferences.journalUri.first() }!!.endsWith("sub%2Fjournal.org"))
        activity.click("Archive file")
        activity.waitFor("archive")
        activity.click("archive")
        activity.waitFor("Journal file")
        // Settings show each picked file as a path starting at "root".
        assertTrue(activity.texts().toString(), "root/sub/journal.org" in activity.texts() && "root/archive.org" in activity.texts())
        activity.click("Archive all DONE tasks")
        activity.click("Archive")
        activity.waitFor("OK")
        assertEquals("* TODO Call\n", File(dir, "tasks.org").readText())
        assertTrue(File(dir, "archive.org").readText().contains("* DONE Paid"))
    }

    @Test
    fun darkModeSwitchIsStoredAndReadBack() {
        val activity = launch(emptyMap())
        activity.click("Settings")
        // The second toggleable node on Settings is taken as the dark switch, so a new toggle
        // above it would shift this index.
        fun darkSwitch() = activity.nodes().filter { it.config.contains(SemanticsProperties.ToggleableState) }[1]
        // Stored preferences persist across tests in the sandbox, so the test reads the current
        // value and expects it flipped instead of assuming a default.
        val stored = runBlocking { preferences.darkMode.first() }
        assertEquals(ToggleableState(stored), darkSwitch().config[SemanticsProperties.ToggleableState])
        darkSwitch().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(!stored, runBlocking { preferences.darkMode.first() })
        assertEquals(ToggleableState(!stored), darkSwitch().config[SemanticsProperties.ToggleableState])
    }
}
