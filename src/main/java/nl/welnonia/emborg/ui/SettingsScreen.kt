/*
 * Builds the settings screen as a scrollable column of cards: the main folder picker, display
 * toggles, journal, inbox and archive file cards, a one-off "archive all DONE tasks" action, and a
 * notification card. Each stored setting comes from a PreferencesManager flow that is collected as
 * Compose state. Each user change launches a coroutine that writes back through PreferencesManager
 * or ReminderScheduler, and the screen then recomposes when the flow emits the new value. The
 * archive action runs TaskArchive on the IO dispatcher and shows the result in a dialog, after
 * which it asks the widget and the reminder scheduler to refresh.
 */
package nl.welnonia.emborg.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.TaskArchive
import androidx.core.app.NotificationManagerCompat
import nl.welnonia.emborg.notify.ReminderScheduler
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Scrollable settings screen with a top app bar. One card per setting group.
 *
 * @param onBack Called when the back arrow in the top app bar is tapped.
 * @param onOpenJournalPicker Opens the journal file picker.
 * @param onOpenInboxPicker Opens the inbox file picker.
 * @param onOpenArchivePicker Opens the archive file picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    preferencesManager: PreferencesManager,
    onBack: () -> Unit,
    onOpenJournalPicker: () -> Unit,
    onOpenInboxPicker: () -> Unit,
    onOpenArchivePicker: () -> Unit,
) {
    // ctx is captured by the archive coroutine and the folder picker callback, so both use the
    // context of this composition.
    val ctx = LocalContext.current
    // The palette from LocalOrgColors is passed down to each card helper rather than read again
    // inside each one.
    val colors = LocalOrgColors.current
    // Coroutine scope for suspend functions (DataStore writes, directory enumeration).
    val scope = rememberCoroutineScope()

    // Each flow shows its initial value until the first emission, so a fresh screen briefly
    // reports dark mode and nice view as on, the sidebar as on the left, and every URI as unset,
    // which also keeps the archive button disabled.
    val savedUri by preferencesManager.folderUri.collectAsState(initial = null)
    val niceView by preferencesManager.niceView.collectAsState(initial = true)
    val darkMode by preferencesManager.darkMode.collectAsState(initial = true)
    val sidebarOnRight by preferencesManager.sidebarOnRight.collectAsState(initial = false)
    val savedJournalUri by preferencesManager.journalUri.collectAsState(initial = null)
    val savedInboxUri by preferencesManager.inboxUri.collectAsState(initial = null)
    val savedArchiveUri by preferencesManager.archiveUri.collectAsState(initial = null)
    // All three flags are remembered state, not stored preferences, so a pending confirmation or
    // an unread result is lost when this composable leaves the composition.
    var isArchivingAll by remember { mutableStateOf(false) }
    var showArchiveAllConfirm by remember { mutableStateOf(false) }
    var archiveAllResult by remember { mutableStateOf<String?>(null) }

    // Moves the completed tasks of the main folder into the archive file, then reports
    // the outcome in a dialog. Does nothing while a run is in progress or when the
    // folder or the archive file isn't set.
    fun archiveAllDoneTasks() {
        // The state values are read at the moment of the call, so a folder or archive set after
        // the dialog opened is still used; with either one unset the call ends silently.
        val folder = savedUri ?: return
        val archive = savedArchiveUri ?: return
        // The flag is set synchronously before the launch, so a second call in the same frame
        // returns here instead of starting a parallel run.
        if (isArchivingAll) return
        isArchivingAll = true
        scope.launch {
            // The file work is moved to the IO dispatcher; the scope itself runs on the
            // composition's dispatcher, so the state writes after withContext return to it.
            val outcome = withContext(Dispatchers.IO) {
                TaskArchive.archiveAllDoneTasks(ctx, Uri.parse(folder), archive)
            }
            isArchivingAll = false
            // Cases are checked in order, so a run that archived nothing reports "No completed
            // tasks" even when failedFiles is not empty. Example: 3 tasks from 1 file with no
            // failures gives "Archived 3 tasks from 1 file."; 1 task with failures a.org and b.org
            // gives "Archived 1 task, but 2 files couldn't be updated: a.org, b.org".
            archiveAllResult = when {
                outcome == null ->
                    "Couldn't read or write the archive file."
                outcome.tasksArchived == 0 ->
                    "No completed tasks to archive."
                outcome.failedFiles.isEmpty() ->
                    "Archived ${outcome.tasksArchived} task" +
                        "${if (outcome.tasksArchived == 1) "" else "s"} from " +
                        "${outcome.filesUpdated} file" +
                        "${if (outcome.filesUpdated == 1) "" else "s"}."
                else ->
                    "Archived ${outcome.tasksArchived} task" +
                        "${if (outcome.tasksArchived == 1) "" else "s"}, but " +
                        "${outcome.failedFiles.size} file" +
                        "${if (outcome.failedFiles.size == 1) "" else "s"} " +
                        "couldn't be updated: ${outcome.failedFiles.joinToString(", ")}"
            }
            // Refreshes follow every readable outcome, including one with zero tasks archived;
            // they are skipped only when the archive file couldn't be used at all.
            if (outcome != null) {
                // Tasks moved out of the main files — refresh the widget
                // and re-evaluate due-date reminders right away.
                ReminderScheduler.requestRun(ctx)
            }
        }
    }

    // The picker is launched with a null starting location; on cancel the callback receives null
    // and nothing changes.
    val dirPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocumentTree(),
    ) { uri ->
        if (uri != null) {
            // Persist read+write access across process restarts.
            val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            // Taking the grant before saving means a stored URI always has persisted access;
            // without it the folder would become unreadable after the process restarts.
            ctx.contentResolver.takePersistableUriPermission(uri, flags)
            // The write is asynchronous; savedUri, and with it the folder card, update only when
            // the folderUri flow emits.
            scope.launch { preferencesManager.setFolderUri(uri.toString()) }
        }
    }

    // Archive clears the flag before calling archiveAllDoneTasks, so the dialog closes even when
    // that call returns early.
    if (showArchiveAllConfirm) {
        AlertDialog(
            onDismissRequest = { showArchiveAllConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showArchiveAllConfirm = false
                    archiveAllDoneTasks()
                }) { Text("Archive") }
            },
            dismissButton = {
                TextButton(onClick = { showArchiveAllConfirm = false }) { Text("Cancel") }
            },
            title = { Text("Archive all DONE tasks?") },
            text = { Text("Completed tasks in the main folder are moved to the archive file.") },
        )
    }

    // A local copy allows the smart cast to non-null that Text(message) needs; a delegated state
    // property can't be smart-cast.
    val message = archiveAllResult
    if (message != null) {
        AlertDialog(
            onDismissRequest = { archiveAllResult = null },
            confirmButton = {
                TextButton(onClick = { archiveAllResult = null }) { Text("OK") }
            },
            title = { Text("Archive all DONE tasks") },
            text = { Text(message) },
        )
    }

    // The Scaffold padding is applied before the scroll modifier so content starts below the top
    // bar, and the inner 16.dp padding then scrolls with the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Settings", color = colors.onBackground) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = colors.onBackground,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
            )
        },
        containerColor = colors.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // ── File folder ──────────────────────────────────────────────────────
            FilePickerCard(
                label = "File folder",
                description = "The folder containing your .org files. " +
                        "Must grant read+write access.",
                uriString = savedUri,
                onPick = { dirPickerLauncher.launch(null) },
                onClear = { scope.launch(block = clearFolderUriLambda(preferencesManager)) },
                colors = colors,
            )

            // ── Display options ───────────────────────────────────────────────────
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = colors.surface),
            ) {
                // The three switches below share this column; each shows the collected preference,
                // so a switch flips only after its write has been stored and emitted.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        "Display",
                        style = MaterialTheme.typography.titleMedium,
                        color = colors.heading3,
                    )
                    // Tapping the switch doesn't change it locally; the launched setNiceView write
                    // is the only thing that moves checked.
                    SettingSwitchRow(
                        title = "Nice Org rendering",
                        subtitle = "Render *bold*, /italic/, #+CALL: commands",
                        checked = niceView,
                        onChange = { enabled -> scope.launch { preferencesManager.setNiceView(enabled) } },
                        colors = colors,
                    )
                    SettingSwitchRow(
                        title = "Dark mode",
                        subtitle = "Use the dark colour palette",
                        checked = darkMode,
                        onChange = { enabled -> scope.launch { updateDarkModeAndWidget(preferencesManager, enabled, ctx) } },
                        colors = colors,
                    )
                    SettingSwitchRow(
                        title = "Right-hand sidebar",
                        subtitle = "Mirror the sidebar to the right-hand side",
                        checked = sidebarOnRight,
                        onChange = { enabled -> scope.launch { preferencesManager.setSidebarOnRight(enabled) } },
                        colors = colors,
                    )
                }
            }

            // ── Journal ───────────────────────────────────────────────────────────
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = colors.surface),
            ) {
                // The clickable modifier sits before the padding, so the whole card, padding
                // included, opens the journal picker; the picking itself happens in the caller.
                Column(
                    modifier = Modifier
                        .clickable(onClick = onOpenJournalPicker)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        "Journal file",
                        style = MaterialTheme.typography.titleMedium,
                        color = colors.heading3,
                    )
                    Text(
                        "Daily journal used by the Note screen. " +
                                "Select a file to write dated notes into.",
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onBackground.copy(alpha = 0.6f),
                    )
                    // Shows the last path segment of the parsed URI, falling back to the raw
                    // string when it has none, or a prompt when no journal is stored.
                    Text(
                        savedJournalUri?.let { Uri.parse(it).lastPathSegment ?: it } ?: "Not set — tap to choose",
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onBackground,
                    )
                }
            }

            // ── Inbox ─────────────────────────────────────────────────────────────
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = colors.surface),
            ) {
                // Same layout as the journal card; a tap anywhere on the card hands off to
                // onOpenInboxPicker.
                Column(
                    modifier = Modifier
                        .clickable(onClick = onOpenInboxPicker)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        "Inbox file",
                        style = MaterialTheme.typography.titleMedium,
                        color = colors.heading3,
                    )
                    Text(
                        "File used by the Inbox quick-capture screen. " +
                                "Pick an existing file or create a new one.",
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onBackground.copy(alpha = 0.6f),
                    )
                    // Same name fallback as the journal card, applied to the stored inbox URI.
                    Text(
                        savedInboxUri?.let { Uri.parse(it).lastPathSegment ?: it } ?: "Not set — tap to choose",
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onBackground,
                    )
                }
            }

            // ── Archive ───────────────────────────────────────────────────────────
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = colors.surface),
            ) {
                // The clickable column also contains the archive button, so taps on the button are
                // handled by the button, and taps elsewhere on the card open the archive picker.
                Column(
                    modifier = Modifier
                        .clickable(onClick = onOpenArchivePicker)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        "Archive file",
                        style = MaterialTheme.typography.titleMedium,
                        color = colors.heading3,
                    )
                    Text(
                        "Archive_ file — completed tasks moved here by the agenda. " +
                                "Required before any task can be archived.",
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onBackground.copy(alpha = 0.6f),
                    )
                    // The name text reads savedArchiveUri, the same value that decides whether the
                    // button below is enabled.
                    Text(
                        savedArchiveUri?.let { Uri.parse(it).lastPathSegment ?: it } ?: "Not set — tap to choose",
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onBackground,
                    )

                    // "Archive all DONE tasks" — one-off action; asks for confirmation,
                    // then moves the completed tasks of the main folder to the archive file.
                    Button(
                        onClick = { showArchiveAllConfirm = true },
                        enabled = savedUri != null && savedArchiveUri != null && !isArchivingAll,
                        colors = ButtonDefaults.buttonColors(containerColor = colors.heading1),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The button stays disabled while a run is active, so the confirmation
                        // dialog can't be reopened until the result is ready.
                        Text("Archive all DONE tasks")
                    }
                }
            }

            // ── Notifications ─────────────────────────────────────────────────────
            NotificationSettingsCard(preferencesManager = preferencesManager, colors = colors)
        }
    }
}

/**
 * A card that lets the user pick or clear a file or directory via a system
 * picker. Shows the current value (or a "Not configured" placeholder) and a
 * "Clear" button once a value is set.
 *
 * @param label Short title shown above the path string.
 * @param description Helper text shown above the path string.
 * @param uriString The URI string to display, or null if not yet configured.
 * @param onPick Called when the user taps "Choose".
 * @param onClear Called when the user taps "Clear"; the button is shown only when [uriString] is set.
 * @param colors Active colour palette to use.
 */
@Composable
private fun FilePickerCard(
    label: String,
    description: String,
    uriString: String?,
    onPick: () -> Unit,
    onClear: () -> Unit,
    colors: OrgColors,
) {
    // Unlike the other cards, this one has no fillMaxWidth on the Card itself; the inner column
    // fills the width instead.
    Card(
        colors = CardDefaults.cardColors(containerColor = colors.surface),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(label, style = MaterialTheme.typography.labelLarge,
                 color = colors.heading3)
            Text(description, style = MaterialTheme.typography.bodySmall,
                 color = colors.onBackground.copy(alpha = 0.6f))
            // Same name fallback as the file cards, but with "Not configured" when nothing is
            // stored.
            Text(
                text = uriString?.let { Uri.parse(it).lastPathSegment ?: it }
                    ?: "Not configured",
                style = MaterialTheme.typography.bodyMedium,
                color = colors.onBackground,
            )
            // Choose is always shown; Clear appears only for a non-null uriString, so for the
            // folder card it appears once a folder is set even though its handler does nothing.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = onPick,
                ) { Text("Choose") }

                if (uriString != null) {
                    OutlinedButton(onClick = onClear) { Text("Clear") }
                }
            }
        }
    }
}

/**
 * Settings card with a master on/off toggle for due/overdue reminders, plus controls for the
 * "today digest" (notify whenever any actionable items exist for today) and "at time" (notify
 * at a fixed time of day). The "Re-evaluate now" button kicks an immediate run of
 * [ReminderScheduler].
 *
 * If the system has disabled this app's notifications, a permission card is shown
 * instead — the user can open the per-app settings to grant access.
 *
 * @param preferencesManager Store the reminder settings are read from and written to.
 * @param colors Active colour palette.
 */
@Composable
private fun NotificationSettingsCard(preferencesManager: PreferencesManager, colors: OrgColors) {
    // The context is used for the permission checks, scheduler calls and the system settings
    // intent in this card.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as null rather than with defaults, which lets the early return below hide the card
    // until real settings are loaded.
    val savedSettings by preferencesManager.reminderSettings.collectAsState(
        initial = null,
    )

    // Track OS-level permission state. Re-checked on every resume so flipping the system
    // setting reflects back without an app restart.
    val hasOsPermission = remember { mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled()) }
    val permissionDenied = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner swaps the observer. A newly added observer is
    // also brought up to the current state, which delivers ON_RESUME and re-checks the permission
    // right away when the screen is already resumed.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                hasOsPermission.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps it from outliving this card and writing to its
        // state afterwards.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Applies a settings change, then re-runs the reminder check so it takes effect right away.
    fun update(change: suspend () -> Unit) {
        // The run is requested only after the settings write has finished, since both happen in
        // order within one coroutine.
        scope.launch {
            change()
            ReminderScheduler.requestRun(context)
        }
    }

    // Permission prompt — fires when the user enables notifications on Android 13+ without
    // the permission granted yet.
    val postNotificationsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        hasOsPermission.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The permission state is re-read from canPost rather than taken from granted, so the card
        // follows what the system now reports.
        permissionDenied.value = !granted
        if (granted) {
            // First-time enabling: turn the toggle on now that permission is granted.
            update { preferencesManager.setNotificationsEnabled(true) }
        }
    }

    // Null until the stored settings load; render nothing until then.
    val settings = savedSettings ?: return

    // Only reached once settings have loaded, so every control below reads a real stored value.
    Card(
        colors = CardDefaults.cardColors(containerColor = colors.surface),
    ) {
        NotificationSettingsCardBlock(settings, context, postNotificationsLauncher, preferencesManager, colors,
            hasOsPermission, permissionDenied, { change -> update(change) }) { Text("Open system notification settings") }
    }
}

/**
 * Labelled [Switch] row used for boolean preference settings within the settings screen.
 *
 * Renders [title] above [subtitle] with the switch on the right.
 *
 * @param title Short label for the setting.
 * @param subtitle Explanatory text shown below the title.
 * @param checked Current on/off state.
 * @param onChange Called with the new state when the user taps the switch.
 * @param colors Active colour palette to use.
 */
@Composable
internal fun SettingSwitchRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    colors: OrgColors,
) {
    // The row adds its own 16.dp horizontal padding on top of the padding of the card column it
    // sits in.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text all width left after the switch, so long subtitles wrap instead
        // of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyMedium, color = colors.onBackground)
            Text(subtitle, style = MaterialTheme.typography.bodySmall,
                 color = colors.onBackground.copy(alpha = 0.6f))
        }
        // The switch is controlled: it shows checked only, and the visible state changes only when
        // the caller passes a new value after onChange.
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
