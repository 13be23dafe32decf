/*
 * Shows an agenda of scheduled and due tasks found under a configured folder. AgendaScreen
 * collects the folder and archive URIs from PreferencesManager and rescans with scanTasks whenever
 * either URI changes or the user taps refresh. The scan runs on the IO dispatcher, and buildAgenda
 * groups the result into overdue, today and upcoming sections. The Scaffold body shows one of four
 * states: no folder, loading, nothing scheduled, or a lazy list. AgendaSectionHeader draws the
 * headers and AgendaEntryRow draws the rows; tapping a row passes the task's file URI and line
 * number to onOpenTask.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.AgendaEntry
import nl.welnonia.emborg.data.AgendaKind
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.TaskItem
import nl.welnonia.emborg.data.buildAgenda
import nl.welnonia.emborg.data.scanTasks
import nl.welnonia.emborg.parser.plainText
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import nl.welnonia.emborg.ui.theme.OrgColors

// ---------------------------------------------------------------------------
// Agenda view
// ---------------------------------------------------------------------------

@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
public fun AgendaScreen(
    preferencesManager: PreferencesManager,
    onOpenTask: (uri: String, lineNumber: Int) -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    // Both flows start as null, so until the first emission the screen takes the "No folder
    // configured" branch even if a folder is stored.
    val folderUriString by preferencesManager.folderUri.collectAsState(initial = null)
    val archiveUriString by preferencesManager.archiveUri.collectAsState(initial = null)

    // Null means a scan is still running and drives the spinner. An empty list means there was
    // nothing to scan.
    var tasks: List<TaskItem>? by remember { mutableStateOf(null) }
    // This counter only serves as a key of the LaunchedEffect below; bumping it restarts the scan
    // with unchanged URIs.
    var refreshTrigger by remember { mutableIntStateOf(0) }

    // A change to any key cancels the running coroutine and starts a new scan, so an outdated
    // result is not written after a newer scan begins.
    LaunchedEffect(folderUriString, archiveUriString, refreshTrigger) {
        // Clearing first makes the spinner show during every rescan, including a manual refresh.
        tasks = null
        // Without a folder the list becomes empty rather than staying null, so the effect never
        // leaves the state stuck at loading.
        val rootStr = folderUriString ?: run { tasks = emptyList(); return@LaunchedEffect }
        val root = Uri.parse(rootStr) ?: run { tasks = emptyList(); return@LaunchedEffect }
        // scanTasks reads files, so it runs off the main thread; the assignment happens after
        // withContext returns, back in the effect's context.
        tasks = withContext(Dispatchers.IO) { scanTasks(root, context, archiveUriString) }
    }

    // Regrouping happens only when the tasks reference changes. A null tasks value passes through
    // as null, which the body treats as loading.
    val sections = remember(tasks) { tasks?.let { buildAgenda(it) } }

    Scaffold(
        containerColor = colors.background,
        topBar = {
            TopAppBar(
                title = { Text("Agenda", color = colors.heading1) },
                actions = {
                    if (folderUriString != null) {
                        IconButton(onClick = { refreshTrigger++ }) {
                            Icon(
                                Icons.Default.Refresh,
                                contentDescription = "Refresh",
                                tint = colors.onBackground
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
            )
        },
    ) { padding ->
        when {
            // Branch order matters: the folder check comes first, so the spinner never shows when
            // no folder is set.
            folderUriString == null -> Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding),
                Alignment.Center
            ) { Text("No folder configured", color = colors.onBackground) }

            sections == null -> Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding),
                Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = colors.heading1
                )
            }

            // The empty message appears only when all three groups are empty; if any one group has
            // entries, the list is shown.
            sections.overdue.isEmpty() && sections.today.isEmpty() && sections.upcoming.isEmpty() -> Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding),
                Alignment.Center
            ) {
                Text("No scheduled or due tasks", color = colors.onBackground)
            }

            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                ) {
                    // A section and its header are emitted only when the section has entries, so
                    // no header ever stands alone.
                    if (sections.overdue.isNotEmpty()) {
                        item(key = "header-overdue") {
                            AgendaSectionHeader(
                                "Overdue",
                                colors.todoKeyword,
                                colors
                            )
                        }
                        items(
                            sections.overdue,
                            key = { it.task.fileUri + "::" + it.task.lineNumber + "::" + it.kind }) { entry ->
                            AgendaEntryRow(
                                entry,
                                colors,
                                overdue = true
                            ) { onOpenTask(entry.task.fileUri, entry.task.lineNumber) }
                            // Each row carries its own divider, so the last row of a section also
                            // ends with one.
                            HorizontalDivider(color = colors.surface)
                        }
                    }

                    if (sections.today.isNotEmpty()) {
                        item(key = "header-today") {
                            AgendaSectionHeader(
                                "Today",
                                colors.heading1,
                                colors
                            )
                        }
                        items(
                            sections.today,
                            key = { it.task.fileUri + "::" + it.task.lineNumber + "::" + it.kind }) { entry ->
                            AgendaEntryRow(entry, colors) {
                                onOpenTask(
                                    entry.task.fileUri,
                                    entry.task.lineNumber
                                )
                            }
                            HorizontalDivider(color = colors.surface)
                        }
                    }

                    // Upcoming groups are drawn in the iteration order buildAgenda gives them,
                    // with one header per date.
                    for ((date, entries) in sections.upcoming) {
                        // The header key embeds the date's string form, so each upcoming date
                        // needs its own group to keep keys unique.
                        item(key = "header-$date") {
                            AgendaSectionHeader(
                                date.format(AGENDA_DATE_FMT),
                                colors.heading3,
                                colors
                            )
                        }
                        items(
                            entries,
                            key = { it.task.fileUri + "::" + it.task.lineNumber + "::" + it.kind }) { entry ->
                            AgendaEntryRow(entry, colors) {
                                onOpenTask(
                                    entry.task.fileUri,
                                    entry.task.lineNumber
                                )
                            }
                            HorizontalDivider(color = colors.surface)
                        }
                    }

                    // Trailing space below the last entry
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * The header spans the full row width on the surface colour; the caller picks the text colour, and
 * colors supplies only the background.
 */
@Composable
private fun AgendaSectionHeader(text: String, color: Color, colors: OrgColors) {
    Text(
        text = text,
        color = color, style = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

@Composable
private fun AgendaEntryRow(
    entry: AgendaEntry,
    colors: OrgColors,
    overdue: Boolean = false,
    onClick: () -> Unit
) {
    val h = entry.task.heading
    // DEADLINE gives "DUE"; every other kind gives "SCHED".
    val kindLabel = if (entry.kind == AgendaKind.DEADLINE) "DUE" else "SCHED"
    val kindColor = if (overdue) colors.todoKeyword else if (entry.kind == AgendaKind.DEADLINE) colors.todoKeyword else colors.heading5
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            kindLabel,
            color = kindColor, fontSize = 10.sp,
            fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
            modifier = Modifier
                .background(kindColor.copy(alpha = 0.12f), MaterialTheme.shapes.small)
                .padding(horizontal = 6.dp, vertical = 3.dp)
        )
        // A heading without a keyword still renders an empty Text, which keeps its place in the
        // row and its 8dp spacing.
        Text(
            h.todo ?: "",
            color = colors.todoKeyword, fontSize = 11.sp,
            fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace
        )
        // Weight 1 gives the text column all the width left after the two labels, so long titles
        // ellipsize instead of pushing the labels away.
        Column(modifier = Modifier.weight(1f)) {
            // The title passes through plainText before display and is cut to two lines with an
            // ellipsis.
            Text(
                h.title.plainText(),
                color = colors.onBackground, style = MaterialTheme.typography.bodyMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The path is dimmed to half alpha and kept to one line so it reads as secondary.
            Text(
                entry.task.filePath,
                color = colors.onBackground.copy(alpha = 0.5f), style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The fixed English locale keeps day and month names the same on every device. The pattern gives
 * an abbreviated weekday, an unpadded day of month and an abbreviated month, with no year.
 */
private val AGENDA_DATE_FMT = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)
