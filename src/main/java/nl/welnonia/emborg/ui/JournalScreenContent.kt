/*
 * Renders the body of the journal scaffold from state holders that `JournalScreen` creates and
 * passes in on each recomposition. The invoke operator picks one state: a picker prompt when no
 * URI is stored, a spinner while loading, or otherwise a column whose upper area shows an empty
 * message, the search results or the grouped list. The add form sits below that column in all of
 * these cases. Of the shared state it writes only `expandedSections`, through header toggles, and
 * `newEntryText`, through the field. A tap on the add button hands everything to `addEntry`, which
 * updates `entries`, `rawContent` and `isSaving`.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.data.JournalEntry
import nl.welnonia.emborg.data.JournalSections
import nl.welnonia.emborg.ui.theme.OrgColors

/** Scaffold content of the journal screen. */
internal class JournalScreenContent(
    private val journalUriString: State<String?>,
    private val colors: OrgColors,
    private val onOpenPicker: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val searchResults: List<JournalEntry>?,
    private val sections: JournalSections,
    private val entries: MutableState<List<JournalEntry>>,
    private val expandedSections: MutableState<Set<String>>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val newEntryText: MutableState<String>,
    private val isSaving: MutableState<Boolean>,
    private val rawContent: MutableState<String>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // This check comes before the loading check because `isLoading` starts true and stays true
        // while no URI exists.
        if (journalUriString.value == null) {
            Column(
                modifier = Modifier.fillMaxSize().padding(padding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "No journal file configured",
                    color = colors.onBackground
                )
                Spacer(modifier = Modifier.height(16.dp))
                Button(onClick = onOpenPicker) { Text("Pick journal file") }
            }
            return
        }

        if (isLoading.value) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = colors.heading1)
            }
            return
        }

        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // An empty journal takes precedence over search, so searching an empty file shows "No
            // entries yet" rather than "No matching entries".
            if (entries.value.isEmpty()) {
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text("No entries yet", color = colors.onBackground)
                }
            } else if (searchResults != null) {
                // A non-null list means a search is active with a non-empty trimmed query, so an
                // empty list means nothing matched.
                if (searchResults.isEmpty()) {
                    Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Text("No matching entries", color = colors.onBackground)
                    }
                } else {
                    LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        // Keys must be unique within the list, because LazyColumn rejects
                        // duplicate keys; this relies on each entry having its own line number.
                        items(searchResults, key = { it.lineNumber }) { entry ->
                            JournalEntryItem(entry, colors)
                        }
                    }
                }
            } else {
                // Grouped view with collapsible sections
                val onToggleSection = remember {
                    { key: String ->
                        val current = expandedSections.value
                        // A new set is assigned instead of mutating the old one so the state
                        // change is observed. For example, toggling "older" on {"older", "year:Y"}
                        // gives {"year:Y"}, so the year's state is kept for the next time "Older"
                        // is expanded.
                        expandedSections.value =
                            if (current.contains(key)) {
                                current - key
                            } else {
                                current + key
                            }
                    }
                }
                GroupedJournalList(
                    sections,
                    colors,
                    expandedSections.value,
                    onToggleSection,
                    Modifier.weight(1f).fillMaxWidth()
                )
            }

            // Inline add form
            HorizontalDivider(color = colors.surface)
            // The form shows below the empty message, the search results and the grouped list
            // alike, so entries can be added from any of them.
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Up to six visible lines allow multi-line input, and `addEntry` makes the first
                // line the title.
                OutlinedTextField(
                    value = newEntryText.value,
                    onValueChange = { newEntryText.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("New entry") },
                    maxLines = 6,
                    minLines = 1
                )
                // The enabled condition matches `addEntry`'s guard: a blank value is the same as
                // empty after trimming, and the button is disabled while a save runs.
                IconButton(
                    onClick = {
                        addEntry(scope, journalUriString, newEntryText, isSaving, rawContent, context, entries)
                    },
                    enabled = newEntryText.value.isNotBlank() && !isSaving.value
                ) {
                    Icon(Icons.Filled.Add, contentDescription = "Add entry", tint = colors.heading1)
                }
            }
        }
    }
}
