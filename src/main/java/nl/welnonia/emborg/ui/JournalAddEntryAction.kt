/*
 * Bundles the journal screen's state holders, a coroutine scope and a Context into a no-argument
 * function object, so it can serve as a click handler; invoking it forwards every captured value
 * unchanged to addEntry.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.data.JournalEntry

internal class JournalAddEntryAction(
    private val scope: CoroutineScope,
    private val journalUriString: State<String?>,
    private val newEntryText: MutableState<String>,
    private val isSaving: MutableState<Boolean>,
    private val rawContent: MutableState<String>,
    private val context: Context,
    private val entries: MutableState<List<JournalEntry>>,
) : () -> Unit {
    override fun invoke() {
        // The State holders themselves are passed, not their current values, so addEntry can read
        // and update them when the action runs.
        addEntry(
            scope = scope,
            journalUriString = journalUriString,
            newEntryText = newEntryText,
            isSaving = isSaving,
            rawContent = rawContent,
            context = context,
            entries = entries,
        )
    }
}
