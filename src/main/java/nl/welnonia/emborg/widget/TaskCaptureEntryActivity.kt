/*
 * Appends a task to the inbox file chosen in preferences, from a dialog that stands on its own.
 * onCreate collects the dark-mode and inbox-URI flows as Compose state, so the dialog redraws once
 * stored values arrive. Until the inbox URI arrives it is null and saving is disabled. On save,
 * the whole file is read and passed through TaskCapture.appendTask, then rewritten. After that the
 * widget and reminder scheduler are asked to refresh.
 */
package nl.welnonia.emborg.widget

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.TaskCapture
import nl.welnonia.emborg.notify.ReminderScheduler
import nl.welnonia.emborg.ui.theme.EmborgTheme

/**
 * Hosts the capture dialog for adding a task to the configured inbox file, and finishes when the
 * dialog is closed.
 */
class TaskCaptureEntryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferencesManager(applicationContext)

        setContent {
            // The initial value of true renders the first frame dark until the stored preference
            // is emitted.
            val darkPref by prefs.darkMode.collectAsState(initial = true)
            val inboxUriStr by prefs.inboxUri.collectAsState(initial = null)
            val context = LocalContext.current

            EmborgTheme(darkTheme = darkPref) {
                CaptureDialog(
                    title = "New task",
                    isConfigured = inboxUriStr != null,
                    notConfiguredMessage = "No inbox file configured yet. Open Emborg and choose one in Settings.",
                    textLabel = "What needs doing?",
                    savingLabel = "Adding…",
                    onConfirm = { title, body ->
                        val uriStr = inboxUriStr
                        if (uriStr != null) {
                            // This read-modify-write runs off the main thread, and because
                            // withContext suspends, onConfirm must be a suspend lambda.
                            withContext(Dispatchers.IO) {
                                // A null stream is treated as an empty file, so the new task
                                // becomes the only content written back.
                                val current = context.contentResolver.openInputStream(Uri.parse(uriStr))?.use { stream ->
                                    stream.bufferedReader().readText()
                                } ?: ""
                                val updated = TaskCapture.appendTask(current, title, body)
                                // The "wt" mode truncates the file first, so no bytes of the old
                                // content survive past the end of the new text.
                                context.contentResolver.openOutputStream(Uri.parse(uriStr), "wt")?.use { output ->
                                    output.write(updated.toByteArray(Charsets.UTF_8))
                                }
                            }
                            // Refresh the widget list and request a reminder run.
                            TodayWidgetProvider.requestUpdate(context)
                            // These requests run only after withContext has returned, so the write
                            // has finished before the widget and reminders re-read the file.
                            ReminderScheduler.requestRun(context)
                            Toast.makeText(context, "Task added", Toast.LENGTH_SHORT).show()
                        }
                    },
                    onCancel = { finish() },
                )
            }
        }
    }
}
