/*
 * Three public screens each let the user pick a file from the configured org folder and store its
 * URI through a different PreferencesManager setter, all sharing one private picker. The picker
 * keeps a stack of opened subfolders, lists the innermost one (or the root tree URI when the stack
 * is empty) through listOrgEntries, and shows directories and files as rows. Tapping a directory
 * pushes it onto the stack, and back pops it. Tapping a file runs the suspend save callback and
 * then leaves the screen.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import androidx.documentfile.provider.DocumentFile

@Composable
fun ArchiveFilePickerScreen(preferencesManager: PreferencesManager, onBack: () -> Unit) {
    // The lambda is a suspend function, so the picker runs it inside its own coroutine scope
    // rather than during composition.
    FileUriPickerScreen("Choose archive file", preferencesManager, { preferencesManager.setArchiveUri(it) }, onBack)
}

@Composable
fun InboxFilePickerScreen(preferencesManager: PreferencesManager, onBack: () -> Unit) {
    FileUriPickerScreen("Choose inbox file", preferencesManager, { preferencesManager.setInboxUri(it) }, onBack)
}

@Composable
fun JournalFilePickerScreen(preferencesManager: PreferencesManager, onBack: () -> Unit) {
    FileUriPickerScreen("Choose journal file", preferencesManager, { preferencesManager.setJournalUri(it) }, onBack)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FileUriPickerScreen(
    title: String,
    manager: PreferencesManager,
    onFileSelected: suspend (String) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    val scope = rememberCoroutineScope()
    // This stays null until the flow emits, so the "no folder configured" message can appear
    // briefly even when a folder is set.
    val folderUriString by manager.folderUri.collectAsState(initial = null)

    // An empty stack means the root is shown, and the last element is the directory currently
    // listed. Opening a folder appends to the stack and going back removes the last element, so
    // the stack mirrors the navigation path.
    var directoryStack by remember { mutableStateOf<List<DocumentFile>>(emptyList()) }
    var currentFiles by remember { mutableStateOf<List<OrgEntry>>(emptyList()) }

    // Reload when the shown directory changes: the innermost opened folder, or the configured root
    val currentKey = directoryStack.lastOrNull()?.uri?.toString() ?: folderUriString
    val inSubfolder = directoryStack.isNotEmpty()

    // The effect restarts whenever the key changes. For example, with root "R", opening folder D
    // changes the key from "R" to D's URI, and going back changes it to "R" again, so each move
    // reloads the listing. A root that is still null and later arrives also changes the key.
    LaunchedEffect(currentKey) {
        val rootUri = folderUriString?.let { Uri.parse(it) }
        val current = directoryStack.lastOrNull() ?: rootUri?.let { DocumentFile.fromTreeUri(context, it) }
        // If no root is set or fromTreeUri gives no document, the list is cleared rather than left
        // showing the previous folder's entries.
        currentFiles = if (current == null) emptyList() else listOrgEntries(context, current)
    }

    // At the root this handler is disabled, so system back falls through to the outer navigation
    // instead of being swallowed here.
    BackHandler(enabled = inSubfolder) {
        directoryStack = directoryStack.dropLast(1)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        if (inSubfolder) directoryStack.last().name ?: "Folder" else title,
                        color = colors.heading1
                    )
                },
                navigationIcon = {
                    IconButton(onClick = {
                        if (inSubfolder) {
                            directoryStack = directoryStack.dropLast(1)
                        } else {
                            onBack()
                        }
                    }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = colors.onBackground)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface)
            )
        },
        containerColor = colors.background
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when {
                // The null-folder check comes first, so an empty listing only reads "Empty folder"
                // once a root exists, including the moment before the first listing arrives.
                folderUriString == null -> Text(
                    "No org folder configured yet — set one in Settings first.",
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    color = colors.onBackground
                )
                currentFiles.isEmpty() -> Text(
                    "Empty folder",
                    modifier = Modifier.align(Alignment.Center),
                    color = colors.onBackground
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(currentFiles) { entry ->
                        val doc = entry.file
                        // Directories are pushed as DocumentFile objects, so the next listing uses
                        // the child document directly instead of resolving the root again.
                        if (doc.isDirectory) {
                            OrgDirectoryItem(
                                name = entry.name,
                                onClick = { directoryStack = directoryStack + doc }
                            )
                        } else {
                            OrgFileItem(
                                name = entry.name,
                                onClick = {
                                    scope.launch {
                                        // The save is awaited before onBack, so navigation happens
                                        // only after the preference write finishes. If the screen
                                        // leaves composition first, the scope is cancelled along
                                        // with it.
                                        onFileSelected(doc.uri.toString())
                                        onBack()
                                    }
                                }
                            )
                        }
                        Divider(color = colors.surface)
                    }
                }
            }
        }
    }
}
