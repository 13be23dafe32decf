/*
 * Shows one Org file either as a rendered, foldable outline or as a plain-text editor, and writes
 * the user's changes back through the content resolver. OrgViewerScreen reads the text off the
 * main thread, parses it with parseOrg, and keeps both rawContent and the parsed elements in
 * Compose state; the collapsed set and the derived foldable and visible lists decide which
 * elements the LazyColumn shows. Checkbox taps re-read the file and write only if the target line
 * still matches, and non-forced saves write only if the disk still matches the text the edit
 * started from; after a write the text is reparsed. The composables further down turn headings,
 * list items, tables, code and quote blocks into UI. They share buildAnnotatedStringFromSpans for
 * inline markup and read colours and the nice/raw mode from composition locals, while internal
 * links are passed back to the screen for resolving.
 */
package nl.welnonia.emborg.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.Backlink
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.ResolvedLink
import nl.welnonia.emborg.data.isExternalLink
import nl.welnonia.emborg.notify.ReminderScheduler
import nl.welnonia.emborg.parser.CodeHighlighter
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.parser.OrgSpan
import nl.welnonia.emborg.parser.parseOrg
import nl.welnonia.emborg.parser.titleKeyword
import nl.welnonia.emborg.ui.theme.LocalOrgColors
import nl.welnonia.emborg.ui.theme.OrgColors
import nl.welnonia.emborg.widget.TodayWidgetProvider

/**
 * HeadingView and ParagraphView read this to choose between the rendered look and the raw look.
 * The screen provides its niceView argument around the list, and true is what any composable
 * outside that provider sees.
 */
internal val LocalNiceView = staticCompositionLocalOf { true }

/**
 * Matches one checkbox marker: "[X]", "[x]" or "[ ]". onToggleCheckbox replaces only the first
 * match on a line, so "- [ ] a [X] b" becomes "- [X] a [X] b".
 */
internal val CHECKBOX_RE = Regex("\\[[Xx ]\\]")

/**
 * Matches eight to fourteen digits followed by "-" or "_" at the start of a name. When there is no
 * title keyword, "12345678_notes.org" is shown as "notes", while "123_notes.org" keeps its digits.
 */
private val TIMESTAMP_PREFIX_RE = Regex("^\\d{8,14}[-_]")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrgViewerScreen(
    fileUriString: String,
    dirUri: String?,
    niceView: Boolean,
    startInEdit: Boolean = false,
    preferencesManager: PreferencesManager,
    onBack: () -> Unit,
    onOpenFile: (String, String) -> Unit,
    onEditingChange: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    val scope = rememberCoroutineScope()
    // This starts as null until the preferences flow emits. The backlink effect therefore first
    // runs with no folder and returns an empty list, then runs again once the real value arrives.
    val folderUriString by preferencesManager.folderUri.collectAsState(initial = null)

    // fileName, rawContent and elements are remembered without a key. After fileUriString changes
    // they keep the previous file's values until the load effect replaces them, while the keyed
    // flags below reset at once.
    var fileName by remember { mutableStateOf("") }
    // Holds the file text that the rendered view was parsed from. The checkbox toggle compares its
    // lines with the disk, and the Edit button seeds both the editor and editBaseContent from it.
    var rawContent by remember { mutableStateOf("") }
    // List indices act as identities for fold state, the foldable set and the LazyColumn keys. A
    // reparse leaves collapsed unchanged, and an index that now points at a non-heading is ignored
    // by the visible computation.
    var elements by remember { mutableStateOf<List<OrgElement>>(emptyList()) }
    var backlinks by remember(fileUriString) { mutableStateOf<List<Backlink>>(emptyList()) }
    /** Indices of folded headings; everything below them up to the next heading of the same or a higher level is hidden. */
    var collapsed by remember(fileUriString) { mutableStateOf<Set<Int>>(emptySet()) }
    var isLoading by remember(fileUriString) { mutableStateOf(true) }
    var loadFailed by remember(fileUriString) { mutableStateOf(false) }
    // Starts as startInEdit for each new URI. The effect below reports every value, including this
    // first one, to onEditingChange.
    var isEditing by remember(fileUriString) { mutableStateOf(startInEdit) }

    // Runs on first composition and on every change of isEditing, so the caller also learns the
    // initial mode.
    LaunchedEffect(isEditing) {
        onEditingChange(isEditing)
    }

    // Holds the editor's text and selection. Only the load effect (when startInEdit is set) or the
    // Edit button fills it.
    var editText by remember { mutableStateOf(TextFieldValue("")) }
    /** What the file held when the edit session opened; the save check compares against it. */
    var editBaseContent by remember { mutableStateOf("") }
    var showEditConflictDialog by remember { mutableStateOf(false) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    // This is the last layout reported by the text field; the caret effect uses it to find the
    // caret's pixel position.
    var editTextLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
    val editScrollState = rememberScrollState()
    // Height of the edit column in pixels, set by onSizeChanged. It stays 0 until the first
    // measure, and while it is 0 the caret effect does nothing.
    var editColumnHeightPx by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // The keyboard's bottom inset in pixels; it is 0 while the keyboard is hidden.
    val imeBottomPx = WindowInsets.ime.getBottom(density)
    val snackbarHostState = remember { SnackbarHostState() }
    val isAsset = fileUriString.startsWith("asset://")
    // True only in edit mode while the text differs from editBaseContent; typing back the original
    // text clears it. It drives the " *" title suffix and the discard prompt.
    val hasUnsavedChanges = isEditing && editText.text != editBaseContent

    // Keep the caret line visible above the keyboard while editing.
    LaunchedEffect(editText.selection, editTextLayout, imeBottomPx, editColumnHeightPx) {
        val layout = editTextLayout
        // Nothing happens until there is a text layout, a visible keyboard and a measured column.
        if (layout == null || imeBottomPx <= 0 || editColumnHeightPx <= 0) return@LaunchedEffect
        // The selection can run past the text of a layout that has not caught up with the latest
        // value yet, so the offset is clamped before getCursorRect is called.
        val cursor = editText.selection.end.coerceIn(0, layout.layoutInput.text.text.length)
        val cursorBottom = layout.getCursorRect(cursor).bottom
        val visibleHeight = editColumnHeightPx - imeBottomPx
        // The target puts the caret bottom 24 dp above the keyboard's top edge. For example, with
        // a 2000 px column, an 800 px keyboard (1200 px visible), the caret bottom at 1500 px and
        // 24 dp = 48 px, the target is 48 + 1500 - 1200 = 348, clamped to 0..maxValue.
        val target = (with(density) { 24.dp.toPx() } + cursorBottom - visibleHeight).toInt()
            .coerceIn(0, editScrollState.maxValue)
        // Each of the five passes, 100 ms apart, scrolls only by the gap still left to the same
        // target, so the position is re-applied for half a second. Any change to the effect's keys
        // restarts it with a fresh target.
        repeat(5) {
            delay(100)
            editScrollState.scrollBy((target - editScrollState.value).toFloat())
        }
    }

    // Used by the system back press and the top-bar Back button. With nothing changed it leaves
    // edit mode directly; otherwise the discard dialog decides.
    fun requestExitEdit() {
        if (hasUnsavedChanges) {
            showDiscardDialog = true
        } else {
            isEditing = false
        }
    }

    // Enabled only while editing, so in view mode the back press is left to other handlers.
    BackHandler(enabled = isEditing) { requestExitEdit() }

    // A heading can fold when the element right after it is not a heading of the same or a higher level.
    val foldable = remember(elements) {
        buildSet {
            elements.forEachIndexed { index, element ->
                if (element is OrgElement.Heading && index + 1 < elements.size) {
                    val next = elements[index + 1]
                    if (next !is OrgElement.Heading || next.level > element.level) {
                        add(index)
                    }
                }
            }
        }
    }

    // Uses titleKeyword's result when it is non-null; otherwise it uses the file name with ".org"
    // and any timestamp prefix removed.
    val title = remember(fileName, elements) {
        elements.titleKeyword()
            ?: TIMESTAMP_PREFIX_RE.replaceFirst(fileName.removeSuffix(".org"), "")
    }

    // Walks the elements once. After a collapsed heading of level L, everything is skipped until a
    // heading of level L or lower appears. For example, [0 H1 collapsed, 1 paragraph, 2 H2, 3 H1]
    // yields indices 0 and 3. A collapsed heading inside a hidden range changes nothing, because
    // it is skipped before its own check.
    val visible = remember(elements, collapsed) {
        buildList {
            var hideBelowLevel: Int? = null
            elements.forEachIndexed { index, element ->
                if (hideBelowLevel != null) {
                    if (element !is OrgElement.Heading || element.level > hideBelowLevel!!) {
                        return@forEachIndexed
                    }
                    // A heading of the same or a higher level ends the hidden range and is shown
                    // itself; it can start a new range if it is collapsed too.
                    hideBelowLevel = null
                }
                add(IndexedValue(index, element))
                if (element is OrgElement.Heading && index in collapsed) {
                    hideBelowLevel = element.level
                }
            }
        }
    }

    // Reruns for each new URI. Both the read and parseOrg run on the IO dispatcher.
    LaunchedEffect(fileUriString) {
        val uri = Uri.parse(fileUriString)
        // A last segment such as "primary:notes/a.org" becomes "a.org"; a URI with no path segment
        // gets "file.org".
        fileName = uri.lastPathSegment?.substringAfterLast('/') ?: "file.org"
        val (content, parsed) = withContext(Dispatchers.IO) {
            // Any exception, or a null stream from the resolver, results in null text and an empty
            // element list.
            val text = try {
                if (isAsset) {
                    context.assets.open(fileUriString.removePrefix("asset://"))
                        .bufferedReader().use { it.readText() }
                } else {
                    context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
                }
            } catch (e: Exception) {
                null
            }
            text to (text?.let { parseOrg(it) } ?: emptyList())
        }
        // An empty file is still non-null content and loads as an empty document. Only an
        // unreadable file sets loadFailed.
        if (content != null) {
            rawContent = content
            elements = parsed
            // When the screen starts in edit mode, the Edit button that normally seeds the editor
            // and its conflict base is never pressed, so both are set here.
            if (startInEdit) {
                editText = TextFieldValue(content)
                editBaseContent = content
            }
        } else {
            loadFailed = true
        }
        // Cleared on both outcomes, so the when below moves on to either the list or the failure
        // message.
        isLoading = false
    }

    // Bundled assets are not part of the user's folder, so they have no backlinks.
    LaunchedEffect(fileUriString, folderUriString) {
        // Backlinks are searched only when a folder is set and the file is not an asset; the
        // search runs on the IO dispatcher.
        val folderUri = folderUriString?.let { Uri.parse(it) }
        backlinks = if (folderUri == null || isAsset) {
            emptyList()
        } else {
            withContext(Dispatchers.IO) {
                loadBacklinks(fileUriString, folderUri, context)
            }
        }
    }

    // lineNumber is an index into the file's lines as split by lines(), and checked is the state
    // to write, since the list passes the inverse of the shown state. The line from rawContent is
    // the expected value: the file is written only if the same line on disk still matches it
    // exactly, so other changes made since the last load are not overwritten.
    fun onToggleCheckbox(lineNumber: Int, checked: Boolean) {
        if (isAsset) return
        scope.launch {
            // This is null when lineNumber is out of range, which sends the call down the failure
            // path.
            val expectedLine = rawContent.lines().getOrNull(lineNumber)
            val updated = withContext(Dispatchers.IO) {
                try {
                    val uri = Uri.parse(fileUriString)
                    val current = context.contentResolver.openInputStream(uri)
                        ?.bufferedReader()?.use { it.readText() }
                    val lines = current?.lines()?.toMutableList()
                    if (expectedLine == null || lines == null || lines.getOrNull(lineNumber) != expectedLine) {
                        null
                    } else {
                        // Only the first marker on that line changes. All lines are then joined
                        // with the file's own "\r\n" or "\n" into the new content.
                        lines[lineNumber] = CHECKBOX_RE.replaceFirst(expectedLine, if (checked) "[X]" else "[ ]")
                        val newContent = lines.joinToString(if (current!!.contains("\r\n")) "\r\n" else "\n")
                        // Mode "wt" opens the file for writing with truncation, so the new text
                        // replaces the whole file.
                        context.contentResolver.openOutputStream(uri, "wt")
                            ?.bufferedWriter()?.use { it.write(newContent) }
                            ?.let { newContent }
                    }
                } catch (e: Exception) {
                    null
                }
            }
            if (updated != null) {
                rawContent = updated
                // Reparsed on the Default dispatcher so the list reflects the toggled line.
                elements = withContext(Dispatchers.Default) { parseOrg(updated) }
                return@launch
            }
            // On any failure, the file is read again so the list shows what it holds now, and then
            // the snackbar appears. If that read fails too, the old view stays and only the
            // snackbar is shown.
            val fresh = withContext(Dispatchers.IO) {
                try {
                    context.contentResolver.openInputStream(Uri.parse(fileUriString))
                        ?.bufferedReader()?.use { it.readText() }
                } catch (e: Exception) {
                    null
                }
            }
            if (fresh != null) {
                rawContent = fresh
                elements = withContext(Dispatchers.Default) { parseOrg(fresh) }
            }
            snackbarHostState.showSnackbar("Couldn't update checkbox \u2014 file changed or unavailable")
        }
    }

    // The outcome is one of "ok", "conflict" or "error". A forced save skips reading the disk and
    // writes unconditionally.
    fun saveEdit(force: Boolean = false) {
        scope.launch {
            val outcome = withContext(Dispatchers.IO) {
                try {
                    val uri = Uri.parse(fileUriString)
                    val onDisk = if (force) null else context.contentResolver.openInputStream(uri)
                        ?.bufferedReader()?.use { it.readText() }
                    // A non-forced save writes only when the disk text equals editBaseContent. A
                    // null input stream reads as null and so also counts as a conflict.
                    if (!force && onDisk != editBaseContent) {
                        "conflict"
                    } else {
                        context.contentResolver.openOutputStream(uri, "wt")
                            ?.bufferedWriter()?.use { it.write(editText.text) }
                            ?.let { "ok" } ?: "error"
                    }
                } catch (e: Exception) {
                    "error"
                }
            }
            // A conflict opens the dialog, whose Overwrite button retries with force. Other
            // failures show a snackbar and stay in edit mode with the text kept.
            if (outcome != "ok") {
                if (outcome == "conflict") {
                    showEditConflictDialog = true
                    return@launch
                }
                snackbarHostState.showSnackbar("Couldn't save the file")
                return@launch
            }
            // On success the view takes the edited text, reparses it on the Default dispatcher and
            // leaves edit mode. The widget and reminder helpers are called only after that.
            rawContent = editText.text
            elements = withContext(Dispatchers.Default) { parseOrg(editText.text) }
            isEditing = false
            TodayWidgetProvider.requestUpdate(context)
            ReminderScheduler.requestRun(context)
        }
    }

    // Receives the internal links from LinkAnnotation.Clickable and ignores them for assets or
    // when there is no dirUri. When resolveLink returns null, nothing happens. A name ending in
    // ".org" (any case) opens in this viewer with its resolved directory; any other file goes to
    // openExternalFile.
    fun onLinkClick(url: String) {
        if (isAsset || dirUri == null) return
        scope.launch {
            val resolved: ResolvedLink = withContext(Dispatchers.IO) {
                resolveLink(context, url, dirUri, folderUriString)
            } ?: return@launch
            if (resolved.name.endsWith(".org", ignoreCase = true)) {
                onOpenFile(resolved.uri, resolved.dirUri)
                return@launch
            }
            openExternalFile(context, resolved.uri)
        }
    }

    // Overwrite closes the dialog and calls saveEdit(force = true). Cancel or dismissing leaves
    // the edit session open with the text intact.
    if (showEditConflictDialog) {
        AlertDialog(
            onDismissRequest = { showEditConflictDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showEditConflictDialog = false
                    saveEdit(force = true)
                }) { Text("Overwrite") }
            },
            dismissButton = {
                TextButton(onClick = { showEditConflictDialog = false }) { Text("Cancel") }
            },
            title = { Text("File changed on disk") },
            text = { Text("Overwrite it with your version?") },
        )
    }
    // Discard leaves edit mode without clearing editText. The next Edit press reseeds it from
    // rawContent, so the discarded text does not come back.
    if (showDiscardDialog) {
        AlertDialog(
            onDismissRequest = { showDiscardDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDiscardDialog = false
                    isEditing = false
                }) { Text("Discard") }
            },
            dismissButton = {
                TextButton(onClick = { showDiscardDialog = false }) { Text("Keep editing") }
            },
            title = { Text("Discard changes?") },
            text = { Text("Your edits haven't been saved.") },
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        if (hasUnsavedChanges) "$title *" else title,
                        color = colors.onBackground,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                navigationIcon = {
                    TextButton(onClick = { if (isEditing) requestExitEdit() else onBack() }) { Text("Back") }
                },
                actions = {
                    if (isEditing) {
                        // Starts a non-forced save, which first checks the disk against
                        // editBaseContent.
                        TextButton(onClick = { saveEdit() }) { Text("Save") }
                    } else if (!isAsset) {
                        // Not shown for assets. It seeds the editor and the base from rawContent,
                        // the last loaded or saved text, without a fresh read. Changes on disk
                        // since then therefore show up as a conflict at save time.
                        TextButton(onClick = {
                            editText = TextFieldValue(rawContent)
                            editBaseContent = rawContent
                            isEditing = true
                        }) { Text("Edit") }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.background),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = colors.background,
    ) { innerPadding ->
        CompositionLocalProvider(LocalNiceView provides niceView) {
            // The order matters: isEditing is checked first, so with startInEdit the editor
            // appears during loading and stays empty until the load effect fills editText.
            // loadFailed is reached only after loading ends.
            when {
                // onSizeChanged comes before verticalScroll, so it reports the viewport height
                // rather than the content height; the caret effect subtracts the keyboard from
                // this height.
                isEditing -> Column(
                    Modifier.fillMaxSize().padding(innerPadding)
                        .onSizeChanged { editColumnHeightPx = it.height }
                        .verticalScroll(editScrollState),
                ) {
                    // onTextLayout stores each new layout so the caret effect can locate the
                    // cursor.
                    BasicTextField(
                        value = editText,
                        onValueChange = { editText = it },
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        textStyle = TextStyle(
                            color = colors.onBackground,
                            fontFamily = FontFamily.Monospace,
                            fontSize = 14.sp,
                        ),
                        cursorBrush = SolidColor(colors.onBackground),
                        onTextLayout = { editTextLayout = it },
                    )
                }
                isLoading -> Text(
                    "Loading…",
                    Modifier.padding(innerPadding).padding(16.dp),
                    color = colors.onBackground,
                )
                loadFailed -> Column(Modifier.fillMaxSize().padding(innerPadding).padding(16.dp)) {
                    Text("Couldn't open this file", color = colors.onBackground)
                    TextButton(onClick = onBack) { Text("Back") }
                }
                else -> LazyColumn(Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 12.dp)) {
                    // Keys are the original element indices, so an item keeps its identity when
                    // folding hides rows above it. The checkbox callback inverts the shown state
                    // so that onToggleCheckbox receives the state to write.
                    items(visible, key = { it.index }) { (index, element) ->
                        OrgElementView(
                            element = element,
                            collapsed = index in collapsed,
                            foldable = index in foldable,
                            onToggleFold = { collapsed = collapsed.toggle(index) },
                            onLinkClick = { url -> onLinkClick(url) },
                            onToggleCheckbox = { line, checked -> onToggleCheckbox(line, !checked) },
                        )
                    }
                    // The footer comes after the last visible element, and only when there are
                    // backlinks.
                    if (backlinks.isNotEmpty()) {
                        item {
                            BacklinksSection(backlinks, colors, onOpenFile)
                        }
                    }
                }
            }
        }
    }
}

/** "Linked from" footer: every note that references this file via an org link. */
@Composable
internal fun BacklinksSection(
    backlinks: List<Backlink>,
    colors: OrgColors,
    onOpenFile: (String, String) -> Unit,
) {
    // Shows a divider, then a count that is singular only for exactly one, e.g. "Linked from 1
    // note" and "Linked from 3 notes".
    Column(modifier = Modifier.padding(top = 24.dp)) {
        HorizontalDivider(Modifier.padding(bottom = 12.dp), color = colors.surface)
        Text(
            text = "Linked from ${backlinks.size} ${if (backlinks.size == 1) "note" else "notes"}",
            color = colors.heading3,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge,
        )
        for (backlink in backlinks) {
            // Each row opens the linking file through onOpenFile with that file's own directory
            // URI.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .clickable { onOpenFile(backlink.fileUri, backlink.dirUri) }
                    .padding(vertical = 8.dp),
            ) {
                Text(
                    text = backlink.filePath,
                    color = colors.onBackground,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Shows the context text dimmed to 60% and cut to one line with an ellipsis.
                Text(
                    text = backlink.context,
                    color = colors.onBackground.copy(alpha = 0.6f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
private fun HeadingView(
    heading: OrgElement.Heading,
    collapsed: Boolean,
    foldable: Boolean,
    onToggleFold: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    val niceView = LocalNiceView.current
    val colors = LocalOrgColors.current
    val color = headingColor(heading.level, colors)
    // Levels 1 to 3 get their own sizes; level 4 and deeper all use 15 sp. The arrow, stars and
    // keyword share the size so the row lines up.
    val fontSize = when (heading.level) {
        1 -> 22.sp
        2 -> 19.sp
        3 -> 17.sp
        else -> 15.sp
    }
    // Applies to the keyword and the title; the stars are always monospace and the arrow always
    // uses the default font.
    val fontFamily = if (niceView) FontFamily.Default else FontFamily.Monospace
    val topPadding = if (heading.level == 1) 20.dp else 12.dp
    Column(modifier = Modifier.fillMaxWidth()) {
        // The click modifier is added only for foldable headings, so other headings do not respond
        // to taps.
        Row(
            modifier = Modifier.fillMaxWidth()
                .then(if (foldable) Modifier.clickable(onClick = onToggleFold) else Modifier)
                .padding(top = topPadding, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (foldable) {
                    // A right-pointing arrow marks a collapsed heading and a down-pointing arrow
                    // an expanded one, drawn at 70% alpha in the heading colour.
                    Text(
                        text = if (collapsed) "▸" else "▾",
                        color = color.copy(alpha = 0.7f),
                        fontSize = fontSize,
                        fontFamily = FontFamily.Default,
                    )
                }
                if (!niceView) {
                    // In raw mode the heading shows as many stars as its level, e.g. "***" for
                    // level 3.
                    Text(
                        text = "*".repeat(heading.level),
                        color = color,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                    )
                }
                heading.todo?.let {
                    Text(
                        text = it,
                        color = if (it == "DONE") colors.doneKeyword else colors.todoKeyword,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                    )
                }
                Text(
                    text = buildAnnotatedStringFromSpans(heading.title, colors, onLinkClick),
                    color = color,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )
            }
            // Tags sit at the row's end, after the weighted title row has taken the remaining
            // width.
            if (heading.tags.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(start = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    heading.tags.forEach { TagChip(it) }
                }
            }
        }
        // Only level 1 headings in nice view get a faint divider under them.
        if (niceView && heading.level == 1) {
            HorizontalDivider(Modifier.padding(bottom = 4.dp), color = color.copy(alpha = 0.25f))
        }
    }
}

/**
 * Draws a bullet or number, an optional checkbox and the item's inline text.
 */
@Composable
private fun ListItemView(
    item: OrgElement.ListItem,
    onLinkClick: (String) -> Unit,
    onToggleCheckbox: (Int, Boolean) -> Unit,
) {
    val colors = LocalOrgColors.current
    // The start padding is indent * 8 + 16 dp: indent 0 gives 16 dp and indent 2 gives 32 dp.
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            start = (item.indent * 8 + 16).dp,
            top = 1.dp,
            bottom = 1.dp,
        ),
    ) {
        // The marker column has a fixed 24 dp width, so item text lines up whether it shows "•"
        // or, for example, "12.".
        Text(
            text = if (item.ordered) "${item.index}." else "•",
            modifier = Modifier.width(24.dp),
            color = colors.bullet,
            fontSize = 14.sp,
            fontFamily = FontFamily.Monospace,
        )
        // A box is drawn only when checked is non-null. A tap passes the item's line number and
        // its current state, and the screen turns that into the new state.
        item.checked?.let { checked ->
            Text(
                text = if (checked) "[X]" else "[ ]",
                modifier = Modifier.clickable { onToggleCheckbox(item.lineNumber, checked) }.padding(end = 4.dp),
                color = if (checked) colors.doneKeyword else colors.todoKeyword,
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
        Text(
            text = buildAnnotatedStringFromSpans(item.spans, colors, onLinkClick),
            color = colors.onBackground,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Chooses the view for each element type. The default parameters let it render outside the screen,
 * where folding, links and checkboxes do nothing.
 */
@Composable
internal fun OrgElementView(
    element: OrgElement,
    collapsed: Boolean = false,
    foldable: Boolean = false,
    onToggleFold: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onToggleCheckbox: (Int, Boolean) -> Unit = { _, _ -> },
) {
    val colors = LocalOrgColors.current
    when (element) {
        is OrgElement.Heading -> HeadingView(element, collapsed, foldable, onToggleFold, onLinkClick)
        is OrgElement.Paragraph -> ParagraphView(element, onLinkClick)
        is OrgElement.ListItem -> ListItemView(element, onLinkClick, onToggleCheckbox)
        is OrgElement.Table -> TableView(element, onLinkClick)
        is OrgElement.SrcBlock -> SrcBlockView(element)
        is OrgElement.QuoteBlock -> QuoteBlockView(element, onLinkClick)
        is OrgElement.Keyword -> Unit
        is OrgElement.Drawer -> Unit
        // Keyword and Drawer elements render nothing; a horizontal rule becomes a divider.
        OrgElement.HorizontalRule -> HorizontalDivider(Modifier.padding(vertical = 8.dp), color = colors.surface)
        // A blank line becomes a fixed 8 dp gap.
        OrgElement.BlankLine -> Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun ParagraphView(paragraph: OrgElement.Paragraph, onLinkClick: (String) -> Unit) {
    // Nice view gives paragraphs more vertical padding (4 dp) than raw view (2 dp).
    val niceView = LocalNiceView.current
    val colors = LocalOrgColors.current
    Text(
        text = buildAnnotatedStringFromSpans(paragraph.spans, colors, onLinkClick),
        modifier = Modifier.padding(vertical = if (niceView) 4.dp else 2.dp),
        color = colors.onBackground,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Renders a named block's paragraphs with a style that depends on its type.
 */
@Composable
private fun QuoteBlockView(block: OrgElement.QuoteBlock, onLinkClick: (String) -> Unit) {
    val colors = LocalOrgColors.current
    // Only CENTER blocks are centred and drawn without the side bar.
    val centered = block.type == "CENTER"
    // QUOTE, VERSE and CENTER are the known types. Any other type gets a label, e.g. "NOTE"
    // becomes "Note".
    val known = block.type in setOf("QUOTE", "VERSE", "CENTER")
    val barColor = colors.bullet
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
            .then(
                if (!centered) {
                    // The bar runs the block's full height at x = 0 and is 3 dp wide; the 14 dp
                    // start padding keeps the text clear of it.
                    Modifier.drawBehind {
                        drawLine(barColor, Offset(0f, 0f), Offset(0f, size.height), strokeWidth = 3.dp.toPx())
                    }
                } else {
                    Modifier
                },
            )
            .padding(start = if (centered) 0.dp else 14.dp, top = 2.dp, bottom = 2.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Other block types are labelled with their name.
        if (!known) {
            Text(
                text = block.type.lowercase().replaceFirstChar { it.uppercase() },
                color = colors.tag,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // Each paragraph is its own Text, 6 dp apart. Known types that are not centred are dimmed
        // to 85%, and only QUOTE and VERSE are italic.
        block.paragraphs.forEach { spans ->
            Text(
                text = buildAnnotatedStringFromSpans(spans, colors, onLinkClick),
                modifier = Modifier.fillMaxWidth(),
                color = colors.onBackground.copy(alpha = if (known && !centered) 0.85f else 1.0f),
                fontStyle = if (block.type == "QUOTE" || block.type == "VERSE") FontStyle.Italic else FontStyle.Normal,
                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun SrcBlockView(block: OrgElement.SrcBlock) {
    val colors = LocalOrgColors.current
    val clipboard = LocalClipboardManager.current
    val shape = RoundedCornerShape(6.dp)
    // The joined text serves both the highlighter and the Copy button, so copying gives plain text
    // without styles.
    val content = block.lines.joinToString("\n")
    // Highlighting runs again only when the text, the language or the colours change.
    val highlighted = remember(content, block.language, colors) {
        highlightCode(content, block.language, colors)
    }
    // Tapping Copy sets this flag, and the effect below clears it after 1.5 s. A second tap while
    // it is still true does not change the state, so the timer is not restarted.
    var copied by remember { mutableStateOf(false) }
    LaunchedEffect(copied) {
        if (copied) {
            delay(1500)
            copied = false
        }
    }
    // Output blocks get less padding, a transparent background and a stronger border than source
    // blocks.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = if (block.isOutput) 2.dp else 6.dp)
            .background(if (block.isOutput) Color.Transparent else colors.codeSurface, shape)
            .border(1.dp, colors.onBackground.copy(alpha = if (block.isOutput) 0.2f else 0.12f), shape),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the language when there is one, otherwise "output" for output blocks and an
            // empty label for other source blocks.
            Text(
                text = block.language ?: if (block.isOutput) "output" else "",
                modifier = Modifier.weight(1f),
                color = if (block.isOutput) colors.onBackground.copy(alpha = 0.5f) else colors.tag,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                text = if (copied) "Copied" else "Copy",
                modifier = Modifier.clip(RoundedCornerShape(4.dp))
                    .clickable {
                        clipboard.setText(AnnotatedString(content))
                        copied = true
                    }
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                color = colors.onBackground.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // Wrapping is off and the text scrolls sideways, so long lines stay whole; the selection
        // container lets the text be selected.
        SelectionContainer {
            Text(
                text = highlighted,
                modifier = Modifier.horizontalScroll(rememberScrollState())
                    .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
                color = if (block.isOutput) colors.onBackground.copy(alpha = 0.8f) else colors.onBackground,
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace,
                lineHeight = 18.sp,
                softWrap = false,
            )
        }
    }
}

/**
 * Draws one table cell with a background and, optionally, a bottom rule under the last header row.
 */
@Composable
internal fun TableCell(
    spans: List<OrgSpan>,
    isHeader: Boolean,
    underline: Boolean,
    evenRow: Boolean,
    colors: OrgColors,
    onLinkClick: (String) -> Unit,
) {
    val lineColor = colors.onBackground.copy(alpha = 0.2f)
    // Header cells use the surface colour. Body rows alternate between transparent (even) and 40%
    // surface (odd), counted from the first body row.
    val background = if (isHeader) colors.surface else if (evenRow) Color.Transparent else colors.surface.copy(alpha = 0.4f)
    Box(
        modifier = Modifier.background(background)
            .then(
                if (underline) {
                    // The 1.5 dp line is drawn along the cell's bottom edge, across its full
                    // width.
                    Modifier.drawBehind {
                        drawLine(
                            lineColor,
                            Offset(0f, size.height),
                            Offset(size.width, size.height),
                            strokeWidth = 1.5.dp.toPx(),
                        )
                    }
                } else {
                    Modifier
                },
            )
            .padding(horizontal = 10.dp, vertical = 6.dp),
    ) {
        Text(
            text = buildAnnotatedStringFromSpans(spans, colors, onLinkClick),
            color = colors.onBackground,
            fontWeight = if (isHeader) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Lays out an Org table in a grid that scrolls sideways, with each column sized to its widest cell
 * and capped at 220 dp.
 */
@Composable
private fun TableView(table: OrgElement.Table, onLinkClick: (String) -> Unit) {
    val colors = LocalOrgColors.current
    val density = LocalDensity.current
    // Separator rows are dropped from display; they only mark where the header ends.
    val rows = table.rows.filter { !it.isSeparator }
    // A table made only of separators renders nothing.
    if (rows.isEmpty()) return
    // Rows shorter than the widest row are padded with empty cells through getOrElse below.
    val columnCount = rows.maxOf { it.cells.size }
    // Counts the displayed rows before the first separator. For example, rows [A, sep, B, C] give
    // one header row, then B is even and C odd. With no separator, or a separator first, the count
    // is 0 and no row is underlined.
    val headerRows = table.rows.indexOfFirst { it.isSeparator }.let { sep ->
        if (sep == -1) 0 else table.rows.subList(0, sep).count { !it.isSeparator }
    }
    // Cell content wraps at 220 dp, so a very long cell grows taller instead of wider.
    val maxCellWidth = with(density) { 220.dp.toPx() }.toInt()
    val borderColor = colors.onBackground.copy(alpha = 0.12f)
    Box(
        modifier = Modifier.padding(vertical = 8.dp)
            .border(1.dp, borderColor, RoundedCornerShape(6.dp))
            .horizontalScroll(rememberScrollState()),
    ) {
        // Every column gets the width of its widest cell, every row the height of its tallest one.
        SubcomposeLayout { _ ->
            val cellContent: @Composable (Int, Int) -> Unit = { row, col ->
                TableCell(
                    spans = rows[row].cells.getOrElse(col) { emptyList() },
                    isHeader = row < headerRows,
                    underline = row == headerRows - 1,
                    evenRow = (row - headerRows) % 2 == 0,
                    colors = colors,
                    onLinkClick = onLinkClick,
                )
            }
            // The first pass measures every cell under the width cap and keeps the widest width
            // per column.
            val colWidths = IntArray(columnCount) { col ->
                rows.indices.maxOf { row ->
                    subcompose("measure-$row-$col") { cellContent(row, col) }.first()
                        .measure(Constraints(maxWidth = maxCellWidth)).width
                }
            }
            val rowHeights = IntArray(rows.size)
            // The second pass composes each cell again under separate slot keys, because a
            // measurable can be measured only once per pass. This time each cell is measured at
            // its column's exact width, so its background fills the column.
            val placeables = rows.indices.map { row ->
                (0 until columnCount).map { col ->
                    val placeable = subcompose("place-$row-$col") { cellContent(row, col) }.first()
                        .measure(Constraints.fixedWidth(colWidths[col]))
                    rowHeights[row] = maxOf(rowHeights[row], placeable.height)
                    placeable
                }
            }
            // The grid's size is the sum of the columns and rows, e.g. column widths [120, 80]
            // give 200 px.
            val width = colWidths.sum()
            val height = rowHeights.sum()
            // Cells are placed left to right. x advances by each column's width (0, then 120 in
            // the example) and y by each row's tallest cell.
            layout(width, height) {
                var y = 0
                placeables.forEachIndexed { row, cells ->
                    var x = 0
                    cells.forEachIndexed { col, placeable ->
                        placeable.place(x, y)
                        x += colWidths[col]
                    }
                    y += rowHeights[row]
                }
            }
        }
    }
}

/**
 * Shows a tag wrapped in colons, e.g. "work" becomes ":work:".
 */
@Composable
private fun TagChip(tag: String) {
    val colors = LocalOrgColors.current
    Text(
        text = ":$tag:",
        modifier = Modifier
            .background(colors.surface, MaterialTheme.shapes.small)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = colors.tag,
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
    )
}

/**
 * Appends the spans in order into one string, styling each span by its type.
 */
private fun buildAnnotatedStringFromSpans(
    spans: List<OrgSpan>,
    colors: OrgColors,
    onLinkClick: (String) -> Unit,
): AnnotatedString {
    return buildAnnotatedString {
        for (span in spans) {
            // Code and Verbatim spans share the same monospace style on the code background.
            when (span) {
                is OrgSpan.Plain -> append(span.text)
                is OrgSpan.Bold -> withStyle(SpanStyle(color = colors.bold, fontWeight = FontWeight.Bold)) { append(span.text) }
                is OrgSpan.Italic -> withStyle(SpanStyle(color = colors.italic, fontStyle = FontStyle.Italic)) { append(span.text) }
                is OrgSpan.Underline -> withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(span.text) }
                is OrgSpan.Strikethrough -> withStyle(SpanStyle(color = colors.strike, textDecoration = TextDecoration.LineThrough)) { append(span.text) }
                is OrgSpan.Code -> withStyle(SpanStyle(color = colors.code, fontFamily = FontFamily.Monospace, background = colors.codeSurface)) { append(span.text) }
                is OrgSpan.Verbatim -> withStyle(SpanStyle(color = colors.code, fontFamily = FontFamily.Monospace, background = colors.codeSurface)) { append(span.text) }
                is OrgSpan.Link -> {
                    val styles = TextLinkStyles(
                        style = SpanStyle(color = colors.link, textDecoration = TextDecoration.Underline),
                    )
                    // External links open through the system; internal ones go back to the screen.
                    val link = if (isExternalLink(span.url)) {
                        LinkAnnotation.Url(span.url, styles)
                    } else {
                        // The link's tag is its URL, and clicking it calls onLinkClick. Where no
                        // handler is given, the default does nothing, so internal links are inert.
                        LinkAnnotation.Clickable(span.url, styles) { onLinkClick(span.url) }
                    }
                    withLink(link) {
                        // The description is shown when present; otherwise the raw URL is shown.
                        append(span.description ?: span.url)
                    }
                }
            }
        }
    }
}

/**
 * Levels 1 to 7 each have their own colour; every other level, including 8 and above, uses
 * heading8.
 */
private fun headingColor(level: Int, colors: OrgColors) = when (level) {
    1 -> colors.heading1
    2 -> colors.heading2
    3 -> colors.heading3
    4 -> colors.heading4
    5 -> colors.heading5
    6 -> colors.heading6
    7 -> colors.heading7
    else -> colors.heading8
}

private fun highlightCode(code: String, language: String?, colors: OrgColors): AnnotatedString =
    buildAnnotatedString {
        // The whole code is appended once and styles are only layered over ranges of it, so the
        // token offsets index straight into the original text.
        append(code)
        for (tok in CodeHighlighter.tokenize(code, language)) {
            val style = when (tok.kind) {
                CodeHighlighter.Kind.Keyword ->
                    SpanStyle(color = colors.syntaxKeyword)
                CodeHighlighter.Kind.String ->
                    SpanStyle(color = colors.syntaxString)
                CodeHighlighter.Kind.Comment ->
                    SpanStyle(color = colors.syntaxComment, fontStyle = FontStyle.Italic)
                CodeHighlighter.Kind.Number ->
                    SpanStyle(color = colors.syntaxNumber)
                CodeHighlighter.Kind.Type ->
                    SpanStyle(color = colors.syntaxType)
                CodeHighlighter.Kind.Function ->
                    SpanStyle(color = colors.syntaxFunction)
            }
            // addStyle applies the style from start up to, but not including, end.
            addStyle(style, tok.start, tok.end)
        }
    }

/**
 * Hands a non-Org file to whichever app handles its type.
 */
private fun openExternalFile(context: Context, uriString: String) {
    val uri = Uri.parse(uriString)
    val mimeType = context.contentResolver.getType(uri) ?: "*/*"
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, mimeType)
    // Grants the receiving app read access to the content URI for this intent.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        // When no app can open the file, the exception is caught and nothing happens.
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app installed that can open this file type.
    }
}

/**
 * Returns a new set with the index added if absent or removed if present: {2, 5}.toggle(5) is {2},
 * and {2, 5}.toggle(7) is {2, 5, 7}. Assigning the new set is what triggers recomposition.
 */
internal fun Set<Int>.toggle(index: Int): Set<Int> =
    if (index in this) this - index else this + index
