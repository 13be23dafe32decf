package nl.welnonia.emborg

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartShowsFileListWithNoFolder() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val texts = activity.texts()
        assertTrue(texts.toString(), "Files" in texts)
        assertTrue(texts.toString(), "Choose folder" in texts)
        assertTrue(texts.toString(), "Settings" in texts)
    }
}
