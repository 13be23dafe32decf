package nl.welnonia.emborg

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.stubs.LocalDocumentsProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches MainActivity as the launcher does, lets it settle and
 * saves a PNG of what it shows to -Dscreenshot (default target/screenshot.png). With -Dnotes the
 * host serves that folder (LocalDocumentsProvider) and it is the chosen notes folder, as if picked.
 * Kept out of the test run; started by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val notes = System.getProperty("notes").orEmpty()
        if (notes.isNotEmpty()) {
            val treeUri = LocalDocumentsProvider.register(File(notes))
            val context = ApplicationProvider.getApplicationContext<Context>()
            runBlocking { PreferencesManager(context).setFolderUri(treeUri.toString()) }
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot") ?: "target/screenshot.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $out")
    }
}
