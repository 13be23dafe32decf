/*
 * Loads one Org-style heading and its section from a document URI into form state, lets the user
 * edit it, and then either writes the section back or moves it to an archive file. The load effect
 * splits the section into planning dates, a PROPERTIES drawer, a LOGBOOK drawer, other drawers and
 * body text, each held in its own state. currentSnapshotLines rebuilds the text from that state
 * through buildTaskLines. The same rebuild is the baseline for detecting unsaved changes and the
 * text that save writes. Save and archive both read the file again and write only if the heading
 * line is still unchanged at the same index.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.ClockLog
import nl.welnonia.emborg.data.OrgTimestamp
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.parsePlanningLines
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * HEADING_RE recognises its own fixed keyword list, which is not derived from this one.
 */
internal val TODO_STATUSES = listOf("TODO", "NEXT", "WAITING", "DONE", "CANCELLED")
/**
 * Priority letters in chip order; they are the same letters PRIORITY_RE accepts.
 */
internal val PRIORITIES = listOf("A", "B", "C")

// Parse an existing heading line
private val HEADING_RE = "^(\\*+)\\s+(?:(TODO|DONE|FIXME|STARTED|WAITING|CANCELLED|DELEGATED|NEXT)\\s+)?(.+?)(?:\\s+:((?:[\\w@#%]+:)+))?\\s*$".toRegex()
/**
 * Matches a priority cookie only at the very start of the title and only when whitespace follows
 * it, so "[#A]Call" keeps the cookie as title text.
 */
private val PRIORITY_RE = "^\\[#([ABC])]\\s".toRegex()
/**
 * Needs a word-character name and a non-empty value; a line such as ":FOO-BAR: x" or an empty
 * ":FOO:" does not match and is kept as a raw property line instead.
 */
private val PROPERTY_RE = "^:(\\w+):\\s+(.+)$".toRegex()
/**
 * ":END:" also matches this pattern, which is why the drawer branch below excludes it explicitly.
 */
private val DRAWER_NAME_RE = "^:[A-Za-z][A-Za-z0-9_-]*:$".toRegex()

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskEditorScreen(
    fileUri: String,
    lineNumber: Int,
    preferencesManager: PreferencesManager,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    val scope = rememberCoroutineScope()
    // Null until the preference flow emits, so the Archive button and archive() stay inactive
    // until then.
    val archiveUri by preferencesManager.archiveUri.collectAsState(initial = null)

    // ── Editor state ───────────────────────────────────────────────────────────
    var isArchiving         by remember { mutableStateOf(false) }
    var showArchiveDialog   by remember { mutableStateOf(false) }
    var isLoading           by remember { mutableStateOf(true) }
    var loadFailed          by remember { mutableStateOf(false) }
    // Heading text exactly as read; save and archive compare the file's line at lineNumber against
    // it to detect outside changes.
    var originalHeadingLine by remember { mutableStateOf<String?>(null) }
    // Snapshot of the task as loaded — used to detect unsaved edits
    var originalSnapshot    by remember { mutableStateOf<String?>(null) }
    var showConflictDialog  by remember { mutableStateOf(false) }
    var showSaveError       by remember { mutableStateOf(false) }
    var showUnsavedDialog   by remember { mutableStateOf(false) }

    // ── Form state ─────────────────────────────────────────────────────────────
    var headingLevel        by remember { mutableIntStateOf(1) }
    // Several fields keep both the MutableState holder and a delegated var: the holder is passed
    // to StatusFieldContent or TaskEditorLogbookField, and the var is used in this function.
    val todoState = remember { mutableStateOf("TODO") }
    var todo                by todoState
    var priority            by remember { mutableStateOf<String?>(null) }
    var title               by remember { mutableStateOf("") }
    var tags                by remember { mutableStateOf("") }          // space separated
    val scheduledTsState = remember { mutableStateOf<OrgTimestamp?>(null) }
    var scheduledTs         by scheduledTsState
    val deadlineTsState = remember { mutableStateOf<OrgTimestamp?>(null) }
    var deadlineTs          by deadlineTsState
    val closedTsState = remember { mutableStateOf<OrgTimestamp?>(null) }
    var closedTs            by closedTsState
    // Repeater or warning text edited apart from the timestamp; currentSnapshotLines copies it
    // into the timestamp's modifier, so a modifier stored inside scheduledTs or deadlineTs is
    // replaced on every rebuild.
    var scheduledModifier   by remember { mutableStateOf("") }
    var deadlineModifier    by remember { mutableStateOf("") }
    var progressEnabled     by remember { mutableStateOf(false) }
    var progressValue       by remember { mutableIntStateOf(0) }
    // Property lines other than PROGRESS, stored trimmed and in file order.
    var otherProperties     by remember { mutableStateOf<List<String>>(emptyList()) }
    val logbookLinesState = remember { mutableStateOf<List<String>>(emptyList()) }
    var logbookLines        by logbookLinesState  // original LOGBOOK lines; saved as-is
    var preservedMeta       by remember { mutableStateOf<List<String>>(emptyList()) }  // other drawers; saved as-is
    var bodyText            by remember { mutableStateOf("") }

    // ── Date picker dialogs ────────────────────────────────────────────────────
    var showScheduledPicker by remember { mutableStateOf(false) }
    var showDeadlinePicker  by remember { mutableStateOf(false) }

    // Rebuilds the section from the current form. Modifier text is trimmed and a blank one becomes
    // null; tags are split on any whitespace, so "work  home " gives [work, home]. It is called
    // once after load to set the baseline and again on every recomposition for the change check,
    // so both sides go through the same normalisation.
    fun currentSnapshotLines(): List<String> = buildTaskLines(
        level           = headingLevel,
        todo            = todo,
        priority        = priority,
        title           = title.trim(),
        tags            = tags.trim().split(Regex("\\s+")).filter { it.isNotBlank() },
        closedTs        = closedTs,
        scheduledTs     = scheduledTs?.let { ts -> ts.copy(modifier = scheduledModifier.trim().ifBlank { null }) },
        deadlineTs      = deadlineTs?.let { ts -> ts.copy(modifier = deadlineModifier.trim().ifBlank { null }) },
        progress        = if (progressEnabled) progressValue else null,
        otherProperties = otherProperties,
        logbookLines    = logbookLines,
        preservedMeta   = preservedMeta,
        bodyText        = bodyText,
    )

    // ── Load ───────────────────────────────────────────────────────────────────
    LaunchedEffect(fileUri, lineNumber) {
        // A missing stream and any exception both yield null, which shows the load-failed view.
        val raw = withContext(Dispatchers.IO) {
            try {
                context.contentResolver.openInputStream(Uri.parse(fileUri))
                    ?.bufferedReader()?.use { it.readText() }
            } catch (e: Exception) {
                null
            }
        }
        if (raw == null) {
            isLoading = false
            loadFailed = true
            return@LaunchedEffect
        }
        // A file ending in a newline gives a trailing empty entry here, which save later accounts
        // for.
        val lines = raw.lines()
        // An index past the end, for example after the file shrank, is treated as a failed load.
        if (lineNumber >= lines.size) {
            isLoading = false
            loadFailed = true
            return@LaunchedEffect
        }
        originalHeadingLine = lines[lineNumber]
        // The level is the count of leading stars. A line with none gives 0, and then no later
        // line can end the section, since every ending line needs at least one star.
        headingLevel = lines[lineNumber].takeWhile { it == '*' }.length
        HEADING_RE.matchEntire(lines[lineNumber])?.let { match ->
            todo = match.groupValues[2].ifBlank { "TODO" }
            var headingTitle = match.groupValues[3].trim()
            val priorityMatch = PRIORITY_RE.find(headingTitle)
            priority = priorityMatch?.groupValues?.get(1)
            if (priorityMatch != null) {
                // removeRange also drops the whitespace the pattern consumed, so "[#A] Call"
                // leaves "Call".
                headingTitle = headingTitle.removeRange(priorityMatch.range)
            }
            title = headingTitle
            val tagGroup = match.groupValues[4]
            tags = if (tagGroup.isNotBlank()) {
                // Example: ":work:home:" arrives as "work:home:" in group 4 and becomes "work
                // home" for the text field.
                tagGroup.trim(':').split(':').filter { it.isNotBlank() }.joinToString(" ")
            } else {
                ""
            }
        }

        // The task's section ends at the next heading of the same or a higher level
        var end = lineNumber + 1
        // Scans forward from the line after the heading; end is exclusive and equals lines.size
        // when no later heading closes the section.
        while (end < lines.size) {
            val line = lines[end]
            // Any line of at most headingLevel stars and a space ends the section, so "*bold*" text
            // stays. For a level-2 heading, "*** child" stays inside, while "** next" or "* parent"
            // ends it.
            if (line.startsWith("*") && line.takeWhile { it == '*' }.length <= headingLevel && line.trimStart('*').startsWith(" ")) break
            end++
        }
        // The section excludes the heading line; every index below is relative to it.
        val sectionLines = lines.subList(lineNumber + 1, end)
        // Planning lines are read from the start of the section, and linesConsumed tells where
        // drawer scanning begins.
        val planning = parsePlanningLines(sectionLines)
        scheduledTs = planning.scheduled
        deadlineTs = planning.deadline
        closedTs = planning.closed
        var i = planning.linesConsumed
        // The modifier fields start from the loaded timestamps, so the text boxes show existing
        // repeaters.
        scheduledModifier = scheduledTs?.modifier ?: ""
        deadlineModifier = deadlineTs?.modifier ?: ""

        val preserved = ArrayList<String>()
        val properties = ArrayList<String>()
        // Consumes drawers one after another. The first line that does not open a drawer,
        // including a blank line, ends the scan, and everything from there on is body.
        while (i < sectionLines.size) {
            val trimmed = sectionLines[i].trim()
            when {
                trimmed == ":PROPERTIES:" -> {
                    i++
                    while (i < sectionLines.size && sectionLines[i].trim() != ":END:") {
                        val propertyLine = sectionLines[i].trim()
                        val propertyMatch = PROPERTY_RE.matchEntire(propertyLine)
                        // PROGRESS is taken out for the slider; a non-numeric value becomes 0 but
                        // still turns progress on.
                        if (propertyMatch != null && propertyMatch.groupValues[1] == "PROGRESS") {
                            progressValue = propertyMatch.groupValues[2].toIntOrNull() ?: 0
                            progressEnabled = true
                        } else {
                            properties.add(propertyLine)
                        }
                        i++
                    }
                    if (i < sectionLines.size) i++
                }
                trimmed == ":LOGBOOK:" -> {
                    i++
                    val logbook = ArrayList<String>()
                    // Logbook lines are kept untrimmed so their indentation survives the rebuild.
                    while (i < sectionLines.size && sectionLines[i].trim() != ":END:") {
                        logbook.add(sectionLines[i])
                        i++
                    }
                    if (i < sectionLines.size) i++
                    logbookLines = logbook
                }
                // Checked after the two named drawers, so only other drawer names reach this
                // branch.
                DRAWER_NAME_RE.matches(trimmed) && trimmed != ":END:" -> {
                    // Any other drawer is kept verbatim, including its :END: line
                    preserved.add(sectionLines[i])
                    i++
                    while (i < sectionLines.size && sectionLines[i].trim() != ":END:") {
                        preserved.add(sectionLines[i])
                        i++
                    }
                    if (i < sectionLines.size) {
                        preserved.add(sectionLines[i])
                        i++
                    }
                }
                else -> break
            }
        }
        otherProperties = properties
        preservedMeta = preserved
        // Trailing whitespace and blank lines are dropped, so a section ending in empty lines
        // still compares equal after the rebuild.
        bodyText = sectionLines.drop(i).joinToString("\n").trimEnd()
        // The baseline is the rebuilt text rather than the raw file lines, so normalisation done
        // by the rebuild, such as moving PROGRESS or trimming property lines, does not count as an
        // edit.
        originalSnapshot = currentSnapshotLines().joinToString("\n")
        isLoading = false
    }

    // Recomputed on each recomposition; it is false while loading or after a failed load, which
    // keeps Save disabled then.
    val hasUnsavedChanges = !isLoading && !loadFailed && originalSnapshot != null &&
        currentSnapshotLines().joinToString("\n") != originalSnapshot

    // ── Back-press handler ─────────────────────────────────────────────────────
    fun requestBack() {
        // Asks before leaving only when the rebuilt text differs from the baseline.
        if (hasUnsavedChanges) showUnsavedDialog = true
        else onBack()
    }
    // Disabled while loading or after a failed load, so system back then goes to the default
    // handler without a prompt.
    BackHandler(enabled = !isLoading && !loadFailed) { requestBack() }

    // ── Save ───────────────────────────────────────────────────────────────────
    fun save() {
        scope.launch {
            // Taken before switching to IO, so the written text is the form as it was when Save
            // was tapped.
            val lines = currentSnapshotLines()
            // Yields one of three strings: "ok", "conflict" when the heading line moved or
            // changed, or "error" for a missing stream or any exception.
            val outcome = withContext(Dispatchers.IO) {
                try {
                    val uri = Uri.parse(fileUri)
                    val fileLines = context.contentResolver.openInputStream(uri)
                        ?.bufferedReader()?.use { it.readText() }?.lines()
                        ?: return@withContext "error"
                    // The heading must still be where it was loaded, otherwise the file changed meanwhile
                    if (lineNumber >= fileLines.size || fileLines[lineNumber] != originalHeadingLine) {
                        return@withContext "conflict"
                    }
                    // The section end is found again in the current file with the same rule as at
                    // load, using the level read then.
                    var end = lineNumber + 1
                    while (end < fileLines.size) {
                        val line = fileLines[end]
                        if (line.startsWith("*") && line.takeWhile { it == '*' }.length <= headingLevel && line.trimStart('*').startsWith(" ")) break
                        end++
                    }
                    // The empty entry after a final newline was trimmed from the body, so it stays.
                    if (end == fileLines.size && fileLines.last().isEmpty()) end--
                    val updated = fileLines.subList(0, lineNumber) + lines + fileLines.subList(end, fileLines.size)
                    // "wt" truncates the file before writing, so the joined lines replace the
                    // whole content.
                    val out = context.contentResolver.openOutputStream(uri, "wt") ?: return@withContext "error"
                    out.bufferedWriter().use { it.write(updated.joinToString("\n")) }
                    "ok"
                } catch (e: Exception) {
                    "error"
                }
            }
            // Only a successful write leaves the screen; the other outcomes keep the form open
            // with its edits.
            when (outcome) {
                "ok" -> {
                    onBack()
                }
                "conflict" -> showConflictDialog = true
                else -> showSaveError = true
            }
        }
    }

    // ── Archive ────────────────────────────────────────────────────────────────
    fun archive() {
        // Does nothing while the archive preference is unset or an archive is already running;
        // isArchiving also disables the Archive button.
        val archiveUriString = archiveUri ?: return
        if (isArchiving) return
        isArchiving = true
        scope.launch {
            val ok = withContext(Dispatchers.IO) {
                try {
                    val uri = Uri.parse(fileUri)
                    val fileLines = context.contentResolver.openInputStream(uri)
                        ?.bufferedReader()?.use { it.readText() }?.lines()
                        ?: return@withContext false
                    // As for save, the heading must still be where it was loaded.
                    if (lineNumber >= fileLines.size || fileLines[lineNumber] != originalHeadingLine) return@withContext false
                    // The level comes from the file's line, which equals the loaded heading
                    // because of the check above.
                    val level = fileLines[lineNumber].takeWhile { it == '*' }.length
                    var end = lineNumber + 1
                    while (end < fileLines.size) {
                        val line = fileLines[end]
                        if (line.startsWith("*") && line.takeWhile { it == '*' }.length <= level && line.trimStart('*').startsWith(" ")) break
                        end++
                    }
                    // Takes the section as it stands in the file, heading included, so form edits
                    // not yet saved are not archived.
                    val section = fileLines.subList(lineNumber, end)
                    // "wa" appends, and the leading "\n" starts the section on a fresh line after
                    // the archive's existing content.
                    val archiveOut = context.contentResolver.openOutputStream(Uri.parse(archiveUriString), "wa")
                        ?: return@withContext false
                    archiveOut.bufferedWriter().use { it.write("\n" + section.joinToString("\n")) }
                    // The source is rewritten only after the archive append has completed.
                    val remaining = fileLines.subList(0, lineNumber) + fileLines.subList(end, fileLines.size)
                    val out = context.contentResolver.openOutputStream(uri, "wt") ?: return@withContext false
                    out.bufferedWriter().use { it.write(remaining.joinToString("\n")) }
                    true
                } catch (e: Exception) {
                    false
                }
            }
            // A changed heading and an I/O failure both end here and show the same save-error
            // dialog.
            if (ok) {
                onBack()
            } else {
                // Reset only on failure, so the button stays disabled while the screen is being
                // left.
                isArchiving = false
                showSaveError = true
            }
        }
    }

    // ── Archive confirmation dialog ────────────────────────────────────────────
    if (showArchiveDialog) {
        // Confirming closes the dialog before archive() starts.
        AlertDialog(
            onDismissRequest = { showArchiveDialog = false },
            confirmButton = {
                TextButton(onClick = { showArchiveDialog = false; archive() }) { Text("Archive") }
            },
            dismissButton = {
                TextButton(onClick = { showArchiveDialog = false }) { Text("Cancel") }
            },
            title = { Text("Archive task?") },
            text  = { Text("The task will be moved to the archive file.") },
        )
    }

    // ── Conflict dialog ────────────────────────────────────────────────────────
    if (showConflictDialog) {
        AlertDialog(
            onDismissRequest = { showConflictDialog = false },
            confirmButton = {
                TextButton(onClick = { showConflictDialog = false }) { Text("OK") }
            },
            title = { Text("File changed") },
            text  = { Text("The task was changed outside the editor. Reopen it to see the latest version.") },
        )
    }

    // ── Save error dialog ──────────────────────────────────────────────────────
    if (showSaveError) {
        AlertDialog(
            onDismissRequest = { showSaveError = false },
            confirmButton = {
                TextButton(onClick = { showSaveError = false }) { Text("OK") }
            },
            title = { Text("Save failed") },
            text  = { Text("Could not write the file. Check that it still exists and try again.") },
        )
    }

    // ── Unsaved changes dialog ─────────────────────────────────────────────────
    if (showUnsavedDialog) {
        // Discard leaves through onBack without writing anything.
        AlertDialog(
            onDismissRequest = { showUnsavedDialog = false },
            confirmButton = {
                TextButton(onClick = { showUnsavedDialog = false; onBack() }) { Text("Discard") }
            },
            dismissButton = {
                TextButton(onClick = { showUnsavedDialog = false }) { Text("Keep editing") }
            },
            title = { Text("Unsaved changes") },
            text  = { Text("Leave without saving?") },
        )
    }

    // ── Scheduled picker ───────────────────────────────────────────────────────
    if (showScheduledPicker) {
        // Created inside the if, so each opening starts from the current scheduled date, or with
        // no selection when none is set.
        val state = rememberDatePickerState(initialSelectedDateMillis = scheduledTs?.millis)
        // Confirming with no date selected just closes the dialog. An existing timestamp keeps its
        // time and modifier and takes only the new millis; otherwise a date-only timestamp is
        // created.
        DatePickerDialog(
            onDismissRequest = { showScheduledPicker = false },
            confirmButton    = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let { millis ->
                        scheduledTs = scheduledTs?.copy(millis = millis) ?: OrgTimestamp(millis = millis, timeStr = null, modifier = null)
                    }
                    showScheduledPicker = false
                }) { Text("OK") }
            },
            dismissButton    = {
                TextButton(onClick = { showScheduledPicker = false }) { Text("Cancel") }
            },
        ) { DatePicker(state = state, showModeToggle = false) }
    }

    // ── Deadline picker ────────────────────────────────────────────────────────
    if (showDeadlinePicker) {
        // The same flow as the scheduled picker, applied to the deadline.
        val state = rememberDatePickerState(initialSelectedDateMillis = deadlineTs?.millis)
        DatePickerDialog(
            onDismissRequest = { showDeadlinePicker = false },
            confirmButton    = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let { millis ->
                        deadlineTs = deadlineTs?.copy(millis = millis) ?: OrgTimestamp(millis = millis, timeStr = null, modifier = null)
                    }
                    showDeadlinePicker = false
                }) { Text("OK") }
            },
            dismissButton    = {
                TextButton(onClick = { showDeadlinePicker = false }) { Text("Cancel") }
            },
        ) { DatePicker(state = state, showModeToggle = false) }
    }

    // Parsed again only when the logbook list changes, not on every recomposition.
    val clockEntries = remember(logbookLines) { ClockLog.parse(logbookLines) }

    // ── UI ─────────────────────────────────────────────────────────────────────
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text     = if (isLoading) "" else title,
                        color    = colors.onBackground,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { requestBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = colors.onBackground)
                    }
                },
                actions = {
                    if (!isLoading && !loadFailed) {
                        // Archive is offered only once an archive URI is known.
                        if (archiveUri != null) {
                            TextButton(onClick = { showArchiveDialog = true }, enabled = !isArchiving) {
                                Text("Archive")
                            }
                        }
                        // Enabled only when the rebuilt text differs from the baseline.
                        TextButton(onClick = { save() }, enabled = hasUnsavedChanges) {
                            Text("Save")
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.background),
            )
        },
        containerColor = colors.background,
    ) { padding ->
        if (isLoading) {
            Box(
                modifier         = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = colors.heading1)
            }
            // Returning from the content lambda skips the form while the file is read.
            return@Scaffold
        }
        if (loadFailed) {
            Box(
                modifier         = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("Couldn't load this task.", color = colors.onBackground)
                    Button(onClick = onBack) { Text("Back") }
                }
            }
            return@Scaffold
        }
        Column(
            modifier            = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            FieldSection("Status", colors) {
                // StatusFieldContent returns a ColumnScope lambda, which is invoked here with this
                // section's scope; it receives the state holders rather than their values.
                StatusFieldContent(colors, todoState, scheduledTsState, deadlineTsState, logbookLinesState, closedTsState)(this)
            }
            FieldSection("Title", colors) {
                OutlinedTextField(
                    value         = title,
                    onValueChange = { title = it },
                    modifier      = Modifier.fillMaxWidth(),
                    singleLine    = true,
                )
            }
            FieldSection("Priority", colors) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // None clears the priority, so the rebuilt heading has no cookie.
                    FilterChip(
                        selected = priority == null,
                        onClick  = { priority = null },
                        label    = { Text("None") },
                    )
                    PRIORITIES.forEach { p ->
                        FilterChip(
                            selected = priority == p,
                            onClick  = { priority = p },
                            label    = { Text(p) },
                        )
                    }
                }
            }
            FieldSection("Tags", colors) {
                OutlinedTextField(
                    value         = tags,
                    onValueChange = { tags = it },
                    modifier      = Modifier.fillMaxWidth(),
                    singleLine    = true,
                    placeholder   = { Text("Separate tags with spaces") },
                )
            }
            FieldSection("Dates", colors) {
                // Clearing a date leaves the modifier text in place; it is written only while a
                // date is set.
                DateRow(
                    label               = "Scheduled",
                    ts                  = scheduledTs,
                    modifierText        = scheduledModifier,
                    onModifierChange    = { scheduledModifier = it },
                    onPick              = { showScheduledPicker = true },
                    onClear             = { scheduledTs = null },
                    modifierPlaceholder = "+1w",
                    colors              = colors,
                )
                DateRow(
                    label               = "Deadline",
                    ts                  = deadlineTs,
                    modifierText        = deadlineModifier,
                    onModifierChange    = { deadlineModifier = it },
                    onPick              = { showDeadlinePicker = true },
                    onClear             = { deadlineTs = null },
                    modifierPlaceholder = "-2d",
                    colors              = colors,
                )
            }
            FieldSection("Progress", colors) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment     = Alignment.CenterVertically,
                ) {
                    // Turning the switch off keeps progressValue, but the rebuild then omits
                    // PROGRESS.
                    Switch(checked = progressEnabled, onCheckedChange = { progressEnabled = it })
                    Slider(
                        value         = progressValue.toFloat(),
                        onValueChange = { progressValue = it.toInt() },
                        valueRange    = 0f..100f,
                        enabled       = progressEnabled,
                        modifier      = Modifier.weight(1f),
                    )
                    Text("$progressValue%", color = colors.onBackground)
                }
            }
            FieldSection("Clock", colors) {
                // Invoked the same way as StatusFieldContent, with the logbook state holder.
                TaskEditorLogbookField(clockEntries, colors, logbookLinesState)(this)
                // The raw lines are listed only when parsing finds at least one entry; a logbook
                // whose lines yield none shows the empty note.
                if (clockEntries.isEmpty()) {
                    Text(
                        text  = "No clock entries",
                        color = colors.onBackground.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else {
                    // Lines are trimmed for display only; logbookLines itself keeps its
                    // indentation.
                    logbookLines.forEach { line ->
                        Text(
                            text       = line.trim(),
                            color      = colors.onBackground,
                            fontSize   = 12.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }
            }
            FieldSection("Description", colors) {
                // The body is stored as typed; trailing whitespace is trimmed only when the
                // section is rebuilt.
                OutlinedTextField(
                    value         = bodyText,
                    onValueChange = { bodyText = it },
                    modifier      = Modifier.fillMaxWidth(),
                    minLines      = 4,
                )
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

// ─── Small layout helpers ─────────────────────────────────────────────────────

@Composable
private fun FieldSection(
    label: String,
    colors: OrgColors,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Puts the label above the field content with 6 dp between them; the content runs in this
    // Column's scope.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text  = label,
            color = colors.heading3,
            style = MaterialTheme.typography.labelLarge,
        )
        content()
    }
}

/**
 * One date line: a chip showing the timestamp, which reopens the picker when tapped, plus a clear
 * button, or a Set button when no date exists. The repeater field appears on a second row only
 * while a date is set, and its text goes back through onModifierChange; the row itself holds no
 * state.
 */
@Composable
internal fun DateRow(
    label: String,
    ts: OrgTimestamp?,
    modifierText: String,
    onModifierChange: (String) -> Unit,
    onPick: () -> Unit,
    onClear: () -> Unit,
    modifierPlaceholder: String,
    colors: OrgColors,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment     = Alignment.CenterVertically,
        ) {
            Text(
                text     = label,
                modifier = Modifier.width(76.dp),
                color    = colors.onBackground.copy(alpha = 0.7f),
                style    = MaterialTheme.typography.bodySmall,
            )
            if (ts != null) {
                AssistChip(
                    onClick = onPick,
                    label   = { Text(ts.toDisplayString(), fontSize = 13.sp) },
                )
                IconButton(onClick = onClear, modifier = Modifier.size(32.dp)) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Clear $label",
                        modifier           = Modifier.size(16.dp),
                        tint               = colors.onBackground.copy(alpha = 0.6f),
                    )
                }
            } else {
                TextButton(
                    onClick        = onPick,
                    contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                ) {
                    Text("Set")
                }
            }
        }
        // Repeater / warning modifier, only when a date is set
        if (ts != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment     = Alignment.CenterVertically,
            ) {
                // Same width as the label, so the repeater field lines up under the date.
                Spacer(Modifier.width(76.dp))
                OutlinedTextField(
                    value         = modifierText,
                    onValueChange = onModifierChange,
                    modifier      = Modifier.width(148.dp),
                    textStyle     = TextStyle(
                        color      = colors.onBackground,
                        fontSize   = 13.sp,
                        fontFamily = FontFamily.Monospace,
                    ),
                    label         = { Text("Repeat") },
                    placeholder   = {
                        Text(
                            text       = modifierPlaceholder,
                            color      = colors.onBackground.copy(alpha = 0.38f),
                            fontSize   = 13.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                    },
                    singleLine    = true,
                )
            }
        }
    }
}

/**
 * Writes the section in a fixed order: heading, then CLOSED, SCHEDULED and DEADLINE each on its
 * own line, then PROPERTIES, LOGBOOK, preserved drawers and body. Example: level 2, NEXT, priority
 * A, title "Call", tags [work, home] gives "** NEXT [#A] Call :work:home:".
 */
private fun buildTaskLines(
    level: Int,
    todo: String,
    priority: String?,
    title: String,
    tags: List<String>,
    closedTs: OrgTimestamp?,
    scheduledTs: OrgTimestamp?,
    deadlineTs: OrgTimestamp?,
    progress: Int?,
    otherProperties: List<String>,
    logbookLines: List<String>,
    preservedMeta: List<String>,
    bodyText: String,
): List<String> {
    val lines = ArrayList<String>()
    val priorityPart = if (priority != null) "[#$priority] " else ""
    val tagsPart = if (tags.isNotEmpty()) " :${tags.joinToString(":")}:" else ""
    lines.add("*".repeat(level) + " " + todo + " " + priorityPart + title + tagsPart)
    // CLOSED uses square brackets and the other two use angle brackets, which is Org's inactive
    // versus active timestamp.
    if (closedTs != null) {
        lines.add("CLOSED: [${closedTs.toOrgString()}]")
    }
    if (scheduledTs != null) {
        lines.add("SCHEDULED: <${scheduledTs.toOrgString()}>")
    }
    if (deadlineTs != null) {
        lines.add("DEADLINE: <${deadlineTs.toOrgString()}>")
    }
    // The drawer is written only when it has content, and PROGRESS always goes last, wherever it
    // stood in the file.
    if (progress != null || otherProperties.isNotEmpty()) {
        lines.add(":PROPERTIES:")
        lines.addAll(otherProperties)
        if (progress != null) {
            lines.add(":PROGRESS: $progress")
        }
        lines.add(":END:")
    }
    if (logbookLines.isNotEmpty()) {
        lines.add(":LOGBOOK:")
        lines.addAll(logbookLines)
        lines.add(":END:")
    }
    // Preserved drawers already include their own opening and ":END:" lines.
    lines.addAll(preservedMeta)
    // A body of only whitespace adds no lines.
    if (bodyText.isNotBlank()) {
        lines.addAll(bodyText.trimEnd().lines())
    }
    return lines
}
