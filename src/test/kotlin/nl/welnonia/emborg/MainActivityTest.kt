/*
 * Checks a cold launcher start with no notes folder chosen. MainActivity must show its "Files"
 * screen with a "Choose folder" action and a way into "Settings", read from the Compose semantics
 * texts.
 */
package nl.welnonia.emborg

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.data.PreferencesManager

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartShowsFileListWithNoFolder() {
        // The DataStore outlives one test in the shared sandbox, so an earlier test's folder is cleared.
        runBlocking { PreferencesManager(ApplicationProvider.getApplicationContext()).clearFolderUri() }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() drives the activity through create, start and resume, so a first composition
        // exists before texts() measures and walks the tree.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val texts = activity.texts()
        assertTrue(texts.toString(), "Files" in texts)
        assertTrue(texts.toString(), "Choose folder" in texts)
        assertTrue(texts.toString(), "Settings" in texts)
    }
}
