/*
 * Builds the settings screen as one scrolling column of labelled sections: display options,
 * notifications, the org folder, and the Journal, Inbox and Archive files. The caller supplies all
 * state and callbacks. The screen reads the passed State values, so it recomposes when they
 * change. It writes back either through PreferencesManager calls launched on the given scope or by
 * setting the passed MutableState flags. Archiving all done tasks is only requested here: the
 * button sets showArchiveAllConfirm, while isArchivingAll, which the caller controls, disables the
 * button and shows a spinner.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Returns a lambda taking PaddingValues instead of drawing directly, so it can serve as content
 * that receives outer insets. The outer padding is applied before verticalScroll, so those insets
 * stay fixed. The 16 dp padding comes after verticalScroll, so it scrolls with the content.
 */
@Composable
internal fun SettingsScreenContent(
    colors: OrgColors,
    preferencesManager: PreferencesManager,
    scope: CoroutineScope,
    context: Context,
    darkMode: State<Boolean?>,
    niceView: State<Boolean?>,
    sidebarOnRight: State<Boolean?>,
    folderUriString: State<String?>,
    dirPicker: ManagedActivityResultLauncher<Uri?, Uri?>,
    onOpenJournalPicker: () -> Unit,
    onOpenInboxPicker: () -> Unit,
    onOpenArchivePicker: () -> Unit,
    journalUriString: State<String?>,
    inboxUriString: State<String?>,
    archiveUriString: State<String?>,
    showArchiveAllConfirm: MutableState<Boolean>,
    isArchivingAll: MutableState<Boolean>,
): @Composable (PaddingValues) -> Unit = { padding: PaddingValues ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Display", color = colors.heading3, style = MaterialTheme.typography.labelLarge)
        Card(colors = CardDefaults.cardColors(containerColor = colors.surface)) {
            DisplayCardContent(
                colors = colors,
                scope = scope,
                preferencesManager = preferencesManager,
                context = context,
                darkMode = darkMode,
                niceView = niceView,
                sidebarOnRight = sidebarOnRight,
            )
        }

        Text("Notifications", color = colors.heading3, style = MaterialTheme.typography.labelLarge)
        // Unlike the Display and Org folder sections, no Card wrapper is added around this section
        // here.
        NotificationSettingsCard(preferencesManager, colors)

        Text("Org folder", color = colors.heading3, style = MaterialTheme.typography.labelLarge)
        Card(colors = CardDefaults.cardColors(containerColor = colors.surface)) {
            // The folder URI chosen through dirPicker is also checked below: without it, the
            // archive-all button stays disabled.
            OrgFolderContent(
                colors = colors,
                folderUriString = folderUriString,
                dirPicker = dirPicker,
                scope = scope,
                preferencesManager = preferencesManager,
            )
        }

        Text("Files", color = colors.heading3, style = MaterialTheme.typography.labelLarge)
        // Files that capture tasks (Journal, Inbox) plus the Archive that
        // completed ones move into.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each card shows the stored URI string, which is null when no file is set. Clearing
            // launches a coroutine that stores null for that file only, so the save does not block
            // composition.
            FilePickerCard(
                label = "Journal",
                description = "Entries added from the Journal tab or its home screen widget go here (org-capture datetree format).",
                uriString = journalUriString.value,
                onPickClick = onOpenJournalPicker,
                onClearClick = { scope.launch { preferencesManager.setJournalUri(null) } },
                colors = colors,
            )
            FilePickerCard(
                label = "Inbox",
                description = "New tasks added from the home screen capture widget are appended here as \"* TODO\" headings.",
                uriString = inboxUriString.value,
                onPickClick = onOpenInboxPicker,
                onClearClick = { scope.launch { preferencesManager.setInboxUri(null) } },
                colors = colors,
            )
            FilePickerCard(
                label = "Archive",
                description = "Completed tasks are moved here, subtree and all — one at a time from the task editor, or all at once below.",
                uriString = archiveUriString.value,
                onPickClick = onOpenArchivePicker,
                onClearClick = { scope.launch { preferencesManager.setArchiveUri(null) } },
                colors = colors,
            )

            // The archive-all row is composed only once an Archive file is set; with none set,
            // neither the button nor the spinner exists.
            if (archiveUriString.value != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Enabled only when a folder is set and no run is active. For example, with a
                    // folder set and isArchivingAll true, the button is disabled, so a second run
                    // cannot be requested mid-way. A click only sets the confirmation flag; it
                    // does not archive anything.
                    Button(
                        onClick = { showArchiveAllConfirm.value = true },
                        enabled = folderUriString.value != null && !isArchivingAll.value,
                    ) {
                        Text("Archive all done tasks")
                    }
                    // The small spinner stays beside the button for as long as isArchivingAll is
                    // true.
                    if (isArchivingAll.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = colors.heading1,
                            strokeWidth = 2.dp,
                        )
                    }
                }
            }
        }
    }
}
