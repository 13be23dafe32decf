/*
 * Shows a Compose screen that lists tasks scanned from a configured folder, with the tasks grouped
 * per file under sticky headers and an optional tag filter. TaskListScreen collects the folder and
 * archive URIs from PreferencesManager flows. It reruns scanTasks on the IO dispatcher whenever
 * either URI or a refresh counter changes, and keeps the result in nullable state, where null
 * means a scan is running. On each recomposition the shown list is derived from that state by an
 * optional tag filter and then groupBy on the file URI. TaskItemRow draws each task, and a tap
 * passes its file URI and line number to onOpenTask.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.TaskItem
import nl.welnonia.emborg.data.scanTasks
import nl.welnonia.emborg.parser.plainText
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import nl.welnonia.emborg.ui.theme.OrgColors

// ---------------------------------------------------------------------------
// Task list screen
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun TaskListScreen(
    preferencesManager: PreferencesManager,
    onOpenTask: (fileUri: String, lineNumber: Int) -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    // Both flows start at null before their first emission, so the first frames take the "No
    // folder configured" branch even when a folder is stored.
    val folderUriString by preferencesManager.folderUri.collectAsState(initial = null)
    val archiveUriString by preferencesManager.archiveUri.collectAsState(initial = null)

    // Null means loading; an empty list means there is no folder or the scan found nothing.
    var tasks by remember { mutableStateOf<List<TaskItem>?>(null) }
    // Only the change of this counter matters; it is a key of the LaunchedEffect below, so bumping
    // it forces a rescan with unchanged URIs.
    var refreshTrigger by remember { mutableIntStateOf(0) }
    // Null selects "All"; this state lives outside the effect, so a rescan keeps the chosen tag.
    var selectedTag by remember { mutableStateOf<String?>(null) }

    // A change to any key cancels a scan still running and starts a new one.
    LaunchedEffect(folderUriString, archiveUriString, refreshTrigger) {
        // Resetting to null first makes the spinner show again during every rescan, not just the
        // first one.
        tasks = null
        // Without a folder the list is set to empty, so the screen does not stay in the loading
        // state.
        val folder = folderUriString ?: run { tasks = emptyList(); return@LaunchedEffect }
        val folderUri = Uri.parse(folder) ?: run { tasks = emptyList(); return@LaunchedEffect }
        // The archive URI is passed through as is and may be null.
        tasks = withContext(Dispatchers.IO) { scanTasks(folderUri, context, archiveUriString) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Tasks", color = colors.heading1) },
                actions = {
                    if (folderUriString != null) {
                        // Incrementing the trigger changes an effect key, which relaunches the
                        // scan.
                        IconButton(onClick = { refreshTrigger++ }) {
                            Icon(Icons.Default.Refresh, contentDescription = "Refresh",
                                tint = colors.onBackground)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
            )
        },
        containerColor = colors.background,
    ) { padding ->
        when {
            // The branch order matters: the folder check comes first, then loading (null), then
            // empty, so the else branch only ever sees a non-empty list.
            folderUriString == null -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("No folder configured", color = colors.onBackground)
                }
            }
            tasks == null -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = colors.heading1)
                }
            }
            // tasks is a delegated local, so Kotlin cannot smart-cast it after the null check, and
            // `!!` is used instead.
            tasks!!.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("No tasks found", color = colors.onBackground)
                }
            }
            else -> {
                // This is recomputed only when a new list is assigned to tasks. For example, tasks
                // tagged [work, home] and [home] give [home, work].
                val allTags = remember(tasks) {
                    tasks!!.flatMap { it.heading.tags }.distinct().sorted()
                }
                // The filter and grouping are not remembered and run on every recomposition;
                // groupBy keeps files in the order they first appear in the scan result, and keeps
                // the tasks in each file in scan order.
                val filtered = selectedTag?.let { tag -> tasks!!.filter { tag in it.heading.tags } } ?: tasks!!
                val grouped = filtered.groupBy { it.fileUri }

                Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // The chip row is left out entirely when no task has any tag.
                    if (allTags.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState())
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // "All" is shown as selected exactly when no tag filter is active.
                            FilterChip(
                                selected = selectedTag == null,
                                onClick = { selectedTag = null },
                                label = { Text("All") },
                            )
                            allTags.forEach { tag ->
                                FilterChip(
                                    selected = selectedTag == tag,
                                    onClick = { selectedTag = if (selectedTag == tag) null else tag },
                                    label = {
                                        Text(":$tag:", fontSize = 12.sp, fontFamily = FontFamily.Monospace)
                                    },
                                    colors = FilterChipDefaults.filterChipColors(
                                        selectedContainerColor = colors.tag.copy(alpha = 0.18f),
                                        selectedLabelColor = colors.tag,
                                    ),
                                )
                            }
                        }
                    }
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        grouped.forEach { (fileUri, fileTasks) ->
                            stickyHeader(key = fileUri) {
                                // groupBy never makes empty groups, so first() always has an
                                // element; the header shows that task's filePath.
                                Text(
                                    text = fileTasks.first().filePath,
                                    color = colors.heading3,
                                    style = MaterialTheme.typography.labelLarge,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(colors.surface)
                                        .padding(horizontal = 16.dp, vertical = 8.dp),
                                )
                            }
                            // The fileUri prefix keeps tasks on the same line number in different
                            // files apart.
                            items(fileTasks, key = { "${it.fileUri}::${it.lineNumber}" }) { item ->
                                TaskItemRow(
                                    item = item,
                                    colors = colors,
                                    onClick = { onOpenTask(item.fileUri, item.lineNumber) },
                                )
                                // A divider follows every row, including the last one in each file
                                // group.
                                HorizontalDivider(color = colors.surface)
                            }
                        }
                        // This adds 80dp of blank space after the last group, so the final row can
                        // scroll up away from the bottom edge.
                        item { Spacer(Modifier.height(80.dp)) }
                    }
                }
            }
        }
    }
}

@Composable
private fun TaskItemRow(item: TaskItem, colors: OrgColors, onClick: () -> Unit) {
    val h = item.heading
    val isDone = h.todo == "DONE" || h.todo == "CANCELLED"
    val kwColor = if (isDone) colors.doneKeyword else colors.todoKeyword

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A heading without a keyword still draws the tinted padded background around empty text.
        Text(
            text = h.todo ?: "",
            color = kwColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier
                .background(kwColor.copy(alpha = 0.12f), MaterialTheme.shapes.small)
                .padding(horizontal = 6.dp, vertical = 3.dp),
        )
        // weight(1f) gives the title all the width left over, which pins the tags to the end; long
        // titles are cut after two lines with an ellipsis.
        Text(
            text = h.title.plainText(),
            color = if (isDone) colors.onBackground.copy(alpha = 0.5f) else colors.onBackground,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // Tags are shown in the heading's own order, each wrapped in colons like the filter chips.
        if (h.tags.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                h.tags.forEach { tag ->
                    Text(
                        text = ":$tag:",
                        color = colors.tag,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                        modifier = Modifier
                            .background(colors.surface, MaterialTheme.shapes.small)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                    )
                }
            }
        }
    }
}
