/*
 * Shows a capture dialog themed by the stored dark-mode preference and, on confirm, appends the
 * entry to the journal file whose URI is stored in preferences. Both preference flows are
 * collected as Compose state, and the confirm callback reads the whole file on the IO dispatcher,
 * has JournalFile.appendEntry build the new text, and writes it all back.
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
import nl.welnonia.emborg.data.JournalFile
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.EmborgTheme

/**
 * Launched from [JournalWidgetProvider]: captures one journal entry and appends it to the
 * configured journal file.
 */
class QuickJournalEntryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferencesManager(applicationContext)

        setContent {
            // Until the flows emit, the theme starts dark and the URI counts as absent, so the
            // not-configured message can show briefly.
            val darkMode by prefs.darkMode.collectAsState(initial = true)
            val journalUriString by prefs.journalUri.collectAsState(initial = null)
            val context = LocalContext.current
            EmborgTheme(darkMode) {
                CaptureDialog(
                    title = "New journal entry",
                    isConfigured = journalUriString != null,
                    notConfiguredMessage = "No journal file configured yet. Open Emborg and choose one in Settings.",
                    textLabel = "What's on your mind?",
                    savingLabel = "Saving…",
                    onConfirm = { title, body ->
                        val uriString = journalUriString
                        if (uriString != null) {
                            // Read, append and rewrite the journal file off the main thread.
                            withContext(Dispatchers.IO) {
                                val uri = Uri.parse(uriString)
                                // A null stream falls back to an empty string, so the entry is
                                // then appended to empty text.
                                val existing = context.contentResolver.openInputStream(uri)
                                    ?.bufferedReader()?.use { it.readText() } ?: ""
                                val updated = JournalFile.appendEntry(existing, title, body)
                                // Mode "wt" truncates before writing, so the full updated text
                                // replaces the old content instead of being added after it.
                                context.contentResolver.openOutputStream(uri, "wt")
                                    ?.use { it.write(updated.toByteArray()) }
                            }
                            // Shown only after the write block returns; with no URI set, confirm
                            // does nothing and no toast appears.
                            Toast.makeText(context, "Entry added", Toast.LENGTH_SHORT).show()
                        }
                    },
                    onCancel = { finish() },
                )
            }
        }
    }
}
