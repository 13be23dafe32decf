/*
 * Compose screens for browsing a user-chosen storage folder through the Storage Access Framework,
 * showing its sub-folders and .org files so the user can move between folders, open files, and
 * create, rename or delete entries. Navigation lives in the view model's directoryStack: an empty
 * stack means the root folder saved in PreferencesManager, and otherwise the last pushed
 * DocumentFile is the current folder. FileListScreen and FileSidebar each turn the top of that
 * stack, or the root, into a directory and re-list it in a LaunchedEffect keyed on that folder's
 * URI and the view model's refreshTrigger. Listing goes through listOrgEntries on the IO
 * dispatcher. Create, rename and delete are started from dialogs driven by local state and run as
 * view-model calls in a coroutine.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val TIMESTAMP_PREFIX_RE = Regex("^\\d{8,14}[-_]")

/**
 * Full-screen browser with a top bar, a create button and per-entry rename and delete menus. Until
 * the saved folder URI first arrives, and whenever it is null, it shows only a button for choosing
 * a folder.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FileListScreen(
    preferencesManager: PreferencesManager,
    onOpenFile: (uri: String, name: String, dirUri: String?) -> Unit,
    onOpenSettings: () -> Unit,
    onOpenSearch: () -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    // The initial null means the first frame always takes the no-folder branch, even when a folder
    // is saved, until the preference flow emits.
    val folderUriString by preferencesManager.folderUri.collectAsState(initial = null)
    val viewModel: FileListViewModel = viewModel()
    // Read directly during composition: its size decides whether back navigation is offered, and
    // its last element is the folder being shown.
    val stack = viewModel.directoryStack
    // Kept so the create dialog's callbacks know which folder to create in. Set only by the
    // listing effect below.
    var currentDir by remember { mutableStateOf<DocumentFile?>(null) }
    var currentFiles by remember { mutableStateOf<List<OrgEntry>>(emptyList()) }
    var showCreateDialog by remember { mutableStateOf(false) }
    // A non-null value puts the rename dialog in composition. Clearing it removes the dialog
    // again.
    var renameTarget by remember { mutableStateOf<DocumentFile?>(null) }
    var deleteTarget by remember { mutableStateOf<DocumentFile?>(null) }
    val scope = rememberCoroutineScope()

    // A cancelled picker returns null, and nothing changes then. On success the read and write
    // grants are made persistable before the URI is saved, so that the stored string stays usable
    // after the app restarts.
    val dirPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
            // Saving the string makes folderUri emit again, which recomposes this screen and
            // restarts the effect below.
            scope.launch { preferencesManager.setFolderUri(uri.toString()) }
        }
    }

    // Runs once for the initial null and again for each distinct folder value the preference flow
    // delivers.
    LaunchedEffect(folderUriString) {
        viewModel.onFolderChanged(folderUriString)
    }

    // With an empty stack this equals the saved root string. After one folder is pushed, it is
    // that folder's own document URI. It keys the listing effect and is handed to onOpenFile as
    // the folder of the opened file.
    val currentDirUri = stack.lastOrNull()?.uri?.toString() ?: folderUriString

    // A new key pair cancels any listing still running and starts a fresh one. So pushing or
    // popping a folder, or changing refreshTrigger, re-reads the directory. If neither the stack
    // nor the root gives a directory, the list is emptied.
    LaunchedEffect(currentDirUri, viewModel.refreshTrigger) {
        val folderUri = folderUriString?.let { Uri.parse(it) }
        val dir = stack.lastOrNull() ?: folderUri?.let { DocumentFile.fromTreeUri(context, it) }

        currentDir = dir
        currentFiles = if (dir == null) {
            emptyList()
        } else {
            listOrgEntries(context, dir)
        }
    }

    // Both callbacks close the dialog first and read currentDir at the moment of the click. When
    // no directory is known, the typed name is dropped.
    if (showCreateDialog) {
        CreateEntryDialog(
            onDismiss = { showCreateDialog = false },
            onCreateFile = { name ->
                val dir = currentDir
                showCreateDialog = false
                if (dir != null) {
                    scope.launch {
                        // The new file opens only when createFile returns a file. If the provider
                        // reports no display name, the typed name is used as the title.
                        val file = viewModel.createFile(dir, name)
                        if (file != null) {
                            onOpenFile(file.uri.toString(), file.name ?: name, currentDirUri)
                        }
                    }
                }
            },
            onCreateFolder = { name ->
                val dir = currentDir
                showCreateDialog = false
                if (dir != null) {
                    // A new folder is created in place without navigating into it.
                    scope.launch { viewModel.createFolder(dir, name) }
                }
            },
        )
    }

    // The target is captured in the lambda, so clearing renameTarget right away still leaves the
    // coroutine with the entry to rename.
    renameTarget?.let { target ->
        RenameDialog(
            target = target,
            onDismiss = { renameTarget = null },
            onConfirm = { newName ->
                renameTarget = null
                scope.launch { viewModel.renameEntry(target, newName) }
            },
        )
    }

    deleteTarget?.let { target ->
        DeleteConfirmDialog(
            target  = target,
            onDismiss = { deleteTarget = null },
            onConfirm = {
                deleteTarget = null
                scope.launch { viewModel.deleteEntry(target) }
            },
        )
    }

    // System back pops one directory level, but only while this screen is resumed
    val lifecycleOwner = LocalLifecycleOwner.current
    // The initial value is read synchronously so that the first frame already has the right state.
    // After that, each lifecycle event re-checks the state. The observer is removed when this
    // leaves composition, and a new lifecycle owner restarts the tracking.
    val isResumed by produceState(
        initialValue = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED),
        key1 = lifecycleOwner,
    ) {
        val observer = LifecycleEventObserver { _, _ ->
            value = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        awaitDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // At the root the handler is disabled, so system back goes on to whatever handles it next
    // instead of being consumed here.
    BackHandler(enabled = stack.isNotEmpty() && isResumed) {
        viewModel.popDirectory()
    }

    // Drives both the title and the back arrow. The title shows the top folder's name, or "Folder"
    // when the provider gives none, or "Files" at the root.
    val canGoBack = stack.isNotEmpty()
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = if (canGoBack) stack.last().name ?: "Folder" else "Files",
                        color = colors.heading2,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                navigationIcon = {
                    if (canGoBack) {
                        // Does the same as system back: the folder above the current one becomes
                        // current.
                        IconButton(onClick = { viewModel.popDirectory() }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back",
                                tint = colors.onBackground,
                            )
                        }
                    }
                },
                actions = {
                    if (folderUriString != null) {
                        // Search is offered only once a root folder has been chosen.
                        IconButton(onClick = onOpenSearch) {
                            Icon(
                                imageVector = Icons.Filled.Search,
                                contentDescription = "Search",
                                tint = colors.onBackground,
                            )
                        }
                    }
                    IconButton(onClick = onOpenSettings) {
                        Icon(
                            imageVector = Icons.Filled.Settings,
                            contentDescription = "Settings",
                            tint = colors.onBackground,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.background),
            )
        },
        floatingActionButton = {
            if (folderUriString != null) {
                // Creating needs a target folder, so the button is hidden until a root is set.
                FloatingActionButton(onClick = { showCreateDialog = true }) {
                    Icon(Icons.Filled.Add, contentDescription = "New")
                }
            }
        },
        containerColor = colors.background,
    ) { padding ->
        if (folderUriString == null) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                // Passing null gives the picker no starting location.
                TextButton(onClick = { dirPicker.launch(null) }) {
                    Text("Choose folder", color = colors.heading2)
                }
            }
        } else {
            // Folder rows push onto the stack. That changes currentDirUri and re-lists. File rows
            // open the entry's own document URI together with the folder it was listed in.
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                items(currentFiles) { entry ->
                    if (entry.type == OrgEntryType.FOLDER) {
                        OrgDirectoryItem(
                            name = entry.name,
                            onClick = { viewModel.pushDirectory(entry.file) },
                            onRename = { renameTarget = entry.file },
                            onDelete = { deleteTarget = entry.file },
                        )
                    } else {
                        OrgFileItem(
                            name = entry.name,
                            onClick = { onOpenFile(entry.uri, entry.name, currentDirUri) },
                            onRename = { renameTarget = entry.file },
                            onDelete = { deleteTarget = entry.file },
                        )
                    }
                    HorizontalDivider(color = colors.surface)
                }
            }
        }
    }
}

/**
 * Compact browser for a side panel. It shares the view model passed in by the caller, so it shows
 * whatever navigation state that instance holds. Its rows get no rename or delete callbacks, so no
 * overflow menu appears on them.
 */
@Composable
fun FileSidebar(
    preferencesManager: PreferencesManager,
    viewModel: FileListViewModel,
    onOpenFile: (uri: String, name: String, dirUri: String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    val folderUriString by preferencesManager.folderUri.collectAsState(initial = null)
    val dirStack = viewModel.directoryStack
    var currentFiles by remember { mutableStateOf<List<OrgEntry>>(emptyList()) }

    val currentDirUri = dirStack.lastOrNull()?.uri?.toString() ?: folderUriString
    val isRoot = dirStack.isEmpty()

    // Same resolution and listing as the full screen. No DocumentFile is kept here because this
    // panel offers no create action.
    LaunchedEffect(currentDirUri, viewModel.refreshTrigger) {
        val folderUri = folderUriString?.let { Uri.parse(it) }
        val dir = dirStack.lastOrNull() ?: folderUri?.let { DocumentFile.fromTreeUri(context, it) }
        currentFiles = if (dir == null) {
            emptyList()
        } else {
            listOrgEntries(context, dir)
        }
    }

    Column(modifier) {
        // The start padding shrinks from 16 to 4 dp when the back button is shown, because the
        // button itself takes up the space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (!isRoot) 4.dp else 16.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!isRoot) {
                IconButton(onClick = { viewModel.popDirectory() }, modifier = Modifier.size(32.dp)) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = colors.heading2,
                    )
                }
            }
            Text(
                text = if (!isRoot) dirStack.last().name ?: "Folder" else "Files",
                color = colors.heading2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        HorizontalDivider(color = colors.surface)
        LazyColumn(Modifier.fillMaxSize()) {
            items(currentFiles) { entry ->
                if (entry.type == OrgEntryType.FOLDER) {
                    OrgDirectoryItem(
                        name = entry.name,
                        onClick = { viewModel.pushDirectory(entry.file) },
                    )
                } else {
                    OrgFileItem(
                        name = entry.name,
                        onClick = { onOpenFile(entry.uri, entry.name, currentDirUri) },
                    )
                }
                HorizontalDivider(color = colors.surface)
            }
        }
    }
}

/**
 * One folder row. The name takes all width left after the optional menu and the trailing chevron.
 * Without both callbacks, no menu is drawn.
 */
@Composable
fun OrgDirectoryItem(
    name: String,
    onClick: () -> Unit,
    onRename: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
) {
    val colors = LocalOrgColors.current
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = name,
            color = colors.heading2,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge,
        )
        EntryOverflowMenu(onRename = onRename, onDelete = onDelete)
        Text(text = "›", color = colors.heading2, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * One file row. removeSuffix is case-sensitive, so "Plan.org" shows as "Plan" but "Plan.ORG" keeps
 * its extension on screen.
 */
@Composable
fun OrgFileItem(
    name: String,
    onClick: () -> Unit,
    onRename: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
) {
    val colors = LocalOrgColors.current
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = name.removeSuffix(".org"),
            color = colors.onBackground,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge,
        )
        EntryOverflowMenu(onRename = onRename, onDelete = onDelete)
    }
}

// ---------------------------------------------------------------------------
// File system helpers
// ---------------------------------------------------------------------------

// Lists the visible sub-folders and .org files of [dir], folders first.
suspend fun listOrgEntries(
    context: android.content.Context,
    dir: DocumentFile,
): List<OrgEntry> = withContext(Dispatchers.IO) {
    // Sorting runs before filtering. The first key is false for folders, so folders come before
    // files, and names then compare lowercased. For example, ".git", "b.org", "Notes", "a.txt" and
    // "A.ORG" become Notes, then A.ORG, then b.org. The hidden folder and the non-org file are
    // dropped.
    dir.listFiles()
        .sortedWith(compareBy({ !it.isDirectory }, { it.name?.lowercase() ?: "" }))
        .mapNotNull { child ->
            val name = child.name ?: return@mapNotNull null
            // Applies to folders as well as files, so dot-folders are never listed.
            val hidden = name.startsWith(".")
            // Matched in any letter case, so "X.ORG" counts as an org file.
            val isOrg = name.lowercase().endsWith(".org")
            if (hidden) return@mapNotNull null
            if (!child.isDirectory && !isOrg) return@mapNotNull null
            // id is the bare name, which is unique only among the entries of this one directory.
            OrgEntry(
                id = name,
                name = name,
                // The child's own document URI: a path appended to the tree URI names no document.
                uri = child.uri.toString(),
                type = if (child.isDirectory) OrgEntryType.FOLDER else OrgEntryType.FILE,
                file = child,
            )
        }
}

/**
 * Returns before composing anything when neither action is given. Otherwise each row keeps its own
 * expanded flag, and the Box anchors the dropdown to the button.
 */
@Composable
private fun EntryOverflowMenu(
    onRename: (() -> Unit)?,
    onDelete: (() -> Unit)?,
) {
    if (onRename == null && onDelete == null) return
    val colors = LocalOrgColors.current
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }, modifier = Modifier.size(32.dp)) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = "More options",
                tint = colors.onBackground,
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            if (onRename != null) {
                DropdownMenuItem(
                    text = { Text("Rename") },
                    onClick = { expanded = false; onRename() },
                )
            }
            if (onDelete != null) {
                DropdownMenuItem(
                    text = { Text("Delete") },
                    onClick = { expanded = false; onDelete() },
                )
            }
        }
    }
}

/**
 * Lets the user choose between a file and a folder and type one name. The text goes to the
 * matching callback unchanged, even when empty. No extension is added here.
 */
@Composable
private fun CreateEntryDialog(
    onDismiss: () -> Unit,
    onCreateFile: (baseName: String) -> Unit,
    onCreateFolder: (baseName: String) -> Unit,
) {
    // Held only while the dialog is composed. The caller removes the dialog on dismiss and on
    // create, so each opening starts as an empty file entry.
    var isFolder by remember { mutableStateOf(false) }
    var baseName by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (isFolder) "New folder" else "New file") },
        text = {
            Column {
                Row {
                    TextButton(onClick = { isFolder = false }) { Text("File") }
                    TextButton(onClick = { isFolder = true }) { Text("Folder") }
                }
                TextField(value = baseName, onValueChange = { baseName = it })
            }
        },
        confirmButton = {
            TextButton(onClick = { if (isFolder) onCreateFolder(baseName) else onCreateFile(baseName) }) {
                Text("Create")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
    )
}

@Composable
private fun RenameDialog(
    target: DocumentFile,
    onDismiss: () -> Unit,
    onConfirm: (newName: String) -> Unit,
) {
    // Files and folders are told apart once per composition, from the target's isDirectory.
    val isFile = !target.isDirectory
    // Computed once while the dialog stays composed. Because the dialog leaves composition when
    // the target is cleared, each opening starts from the current name. For files the ".org", in
    // any case, is shown as a fixed suffix instead of editable text.
    var baseName by remember {
        // Worked case: "Plan.ORG" gives the base "Plan" and confirms as "Plan.org", so the
        // extension's case is normalised. "Plan" with no extension also confirms as "Plan.org". A
        // folder's name is edited and returned as is.
        mutableStateOf(
            if (isFile) target.name?.let { if (it.endsWith(".org", ignoreCase = true)) it.dropLast(4) else it } ?: "" else target.name ?: ""
        )
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (isFile) "Rename file" else "Rename folder") },
        text = {
            TextField(
                value = baseName,
                onValueChange = { baseName = it },
                suffix = if (isFile) {
                    { Text(".org") }
                } else {
                    null
                },
            )
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(if (isFile) "$baseName.org" else baseName) }) { Text("Rename") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
    )
}

/**
 * Only asks for confirmation. onConfirm carries no arguments, and the caller performs the delete
 * with the target it holds. The text warns that a folder's contents go with it.
 */
@Composable
private fun DeleteConfirmDialog(
    target: DocumentFile,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val isFolder = target.isDirectory
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (isFolder) "Delete folder?" else "Delete file?") },
        text = {
            Text(
                if (isFolder)
                    "\"${target.name}\" and everything inside it will be permanently deleted. This can't be undone."
                else
                    "\"${target.name}\" will be permanently deleted. This can't be undone."
            )
        },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("Delete") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
    )
}
