/*
 * Shows the entries of a stored journal file and appends new ones to it. When the stored URI
 * changes, a launched effect reads the file on the IO dispatcher, parses it into entries and
 * groups them into sections. `JournalScreenContent` receives these state holders and renders them.
 * Its add button calls `addEntry`, which re-reads the file, appends the text, writes the file back
 * and replaces `rawContent` and `entries`, so the remembered grouping is rebuilt. Expanded
 * sections are a set of string keys ("older", "year:…", "month:…") that `GroupedJournalList`
 * headers toggle.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.JournalEntry
import nl.welnonia.emborg.data.JournalFile
import nl.welnonia.emborg.data.JournalSections
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Journal tab: the entries of the stored journal file grouped by date, a search over them and an
 * inline form that appends a new entry to the file.
 */
@Composable
fun JournalScreen(preferencesManager: PreferencesManager, onOpenPicker: () -> Unit) {
	val context = LocalContext.current
	val colors = LocalOrgColors.current
	val scope = rememberCoroutineScope()
	// Until the preference flow emits, the value is null, so the content shows the file-picker
	// prompt rather than the spinner.
	val journalUriString = preferencesManager.journalUri.collectAsState(initial = null)
	val isLoading = remember { mutableStateOf(true) }
	val rawContent = remember { mutableStateOf("") }
	val entries = remember { mutableStateOf<List<JournalEntry>>(emptyList()) }
	val expandedSections = remember { mutableStateOf<Set<String>>(emptySet()) }
	val newEntryText = remember { mutableStateOf("") }
	val isSaving = remember { mutableStateOf(false) }
	val isSearching = remember { mutableStateOf(false) }
	val searchQuery = remember { mutableStateOf("") }
	// Reloads whenever another journal file is stored.
	LaunchedEffect(journalUriString.value) {
		// With no URI the effect stops and `isLoading` stays true, but the content checks the URI
		// first, so the spinner does not show.
		val uri = journalUriString.value ?: return@LaunchedEffect
		isLoading.value = true
		// A null read turns into an empty string, so parsing always gets a non-null text.
		rawContent.value = withContext(Dispatchers.IO) { readFresh(context, uri) }.orEmpty()
		entries.value = JournalFile.parseEntries(rawContent.value)
		isLoading.value = false
	}
	// The grouping is recomputed only when the entries list changes by equality, not on every
	// recomposition.
	val sections = remember(entries.value) { JournalFile.groupEntries(entries.value) }
	// Null while no search text is typed, so the grouped view shows.
	val query = searchQuery.value.trim()
	// This is computed on each recomposition. It is a case-insensitive substring match on title or
	// body, so the query " tea " trims to "tea" and matches the title "Green Tea".
	val searchResults = if (!isSearching.value || query.isEmpty()) null
		else entries.value.filter { it.title.contains(query, true) || it.body.contains(query, true) }
	Scaffold(
		topBar = { JournalScreenScaffoldContent(colors, isSearching, searchQuery, journalUriString, isLoading) },
		containerColor = colors.background,
	) { padding ->
		JournalScreenContent(journalUriString, colors, onOpenPicker, isLoading, searchResults, sections, entries,
			expandedSections, scope, context, newEntryText, isSaving, rawContent)(padding)
	}
}

/**
 * Appends the typed text (first line the title, the rest the body) to the journal file read fresh,
 * writes it back and shows the new entries.
 */
internal fun addEntry(
	scope: CoroutineScope,
	journalUriString: State<String?>,
	newEntryText: MutableState<String>,
	isSaving: MutableState<Boolean>,
	rawContent: MutableState<String>,
	context: Context,
	entries: MutableState<List<JournalEntry>>,
) {
	// With no file chosen, a tap does nothing.
	val uri = journalUriString.value ?: return
	val text = newEntryText.value.trim()
	// Blank text and a save already in flight are both ignored, which repeats the button's enabled
	// condition for calls from elsewhere.
	if (text.isEmpty() || isSaving.value) return
	// The flag is set before launching, so a second tap in the same frame returns at the guard
	// above.
	isSaving.value = true
	scope.launch {
		val updated = withContext(Dispatchers.IO) {
			// The file is re-read so that changes written outside this screen since loading are
			// kept; the in-memory copy is used only when the read gives null.
			val current = readFresh(context, uri) ?: rawContent.value
			// The first line is the title and the rest is the body. For example, "Walk\nrained"
			// gives title "Walk" and body "rained", while "Walk" gives an empty body through the
			// "" default. `also` writes and returns the same string.
			JournalFile.appendEntry(current, text.substringBefore('\n'), text.substringAfter('\n', "")).also { writeEntry(context, uri, it) }
		}
		rawContent.value = updated
		entries.value = JournalFile.parseEntries(updated)
		// The field is cleared only after the write, so the text stays visible while saving.
		newEntryText.value = ""
		isSaving.value = false
	}
}

/** Recent buckets first, then the older entries under collapsible year and month headers. */
@Composable
internal fun GroupedJournalList(
	sections: JournalSections,
	colors: OrgColors,
	expanded: Set<String>,
	onToggle: (String) -> Unit,
	modifier: Modifier,
) {
	LazyColumn(modifier = modifier) {
		for ((label, bucket) in sections.buckets) {
			item { SectionHeader(label, colors) }
			items(bucket) { JournalEntryItem(it, colors) }
		}
		// The "Older" header is omitted when there are no older entries.
		if (sections.olderByYear.isEmpty()) return@LazyColumn
		item { SectionHeader("Older", colors, isCollapsible = true, expanded = "older" in expanded, onToggle = { onToggle("older") }) }
		// A collapsed "Older" hides every year, month and entry below it.
		if ("older" !in expanded) return@LazyColumn
		for (yearGroup in sections.olderByYear) {
			val yearKey = "year:" + yearGroup.year
			item { SectionHeader(yearGroup.year, colors, 1, true, yearKey in expanded) { onToggle(yearKey) } }
			// A collapsed year skips its month headers. An expanded year shows month headers, but
			// a month's entries appear only if its "month:" key is also in the set.
			if (yearKey !in expanded) continue
			for (monthGroup in yearGroup.months) {
				val monthKey = "month:" + monthGroup.monthKey
				item { SectionHeader(monthGroup.label, colors, 2, true, monthKey in expanded) { onToggle(monthKey) } }
				if (monthKey in expanded) items(monthGroup.entries) { JournalEntryItem(it, colors) }
			}
		}
	}
}

@Composable
internal fun SectionHeader(
	title: String,
	colors: OrgColors,
	level: Int = 0,
	isCollapsible: Boolean = false,
	expanded: Boolean = true,
	onToggle: () -> Unit = {},
) {
	// Only collapsible headers get an arrow. Indentation is 16 + 12 × level dp, so level 2 starts
	// at 40 dp. Levels 0 and 1 use `heading1`, and level 2 uses `heading2`.
	Text(
		(if (!isCollapsible) "" else if (expanded) "▾ " else "▸ ") + title,
		modifier = (if (isCollapsible) Modifier.clickable(onClick = onToggle) else Modifier)
			.fillMaxWidth().padding(start = (16 + 12 * level).dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
		color = if (level < 2) colors.heading1 else colors.heading2,
		style = MaterialTheme.typography.titleSmall,
	)
}

@Composable
internal fun JournalEntryItem(entry: JournalEntry, colors: OrgColors) {
	Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
		Text(entry.title, color = colors.onBackground, style = MaterialTheme.typography.bodyLarge)
		if (entry.body.isNotEmpty()) Text(entry.body, color = colors.onBackground, style = MaterialTheme.typography.bodyMedium)
		// The `enteredOn` value is preferred, and `dateStr` is shown only when it is null.
		Text(entry.enteredOn ?: entry.dateStr, color = colors.onBackground.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
	}
}

internal suspend fun writeEntry(ctx: Context, uriStr: String, updated: String) {
	// Mode "wt" truncates the file, so shorter content leaves no old trailing bytes. A null stream
	// returns silently, and `addEntry` still updates the UI.
	val out = ctx.contentResolver.openOutputStream(Uri.parse(uriStr), "wt") ?: return
	out.use { it.write(updated.toByteArray(Charsets.UTF_8)) }
}
