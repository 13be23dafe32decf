/*
 * Shows a search screen where typed text is searched across the org files of the folder stored in
 * preferences, and matching lines are listed grouped by file. The query, the result list and a
 * busy flag are held in Compose state. A keyed effect reruns the search whenever the query or the
 * folder changes, waiting briefly first so that fast typing triggers only one search. The content
 * area chooses between a message, a spinner or the grouped list, based on that state. Tapping a
 * row hands the file and directory URIs to the caller's open callback.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.SearchResult
import nl.welnonia.emborg.data.searchOrgFiles
import nl.welnonia.emborg.ui.theme.LocalOrgColors

/**
 * Builds the search screen and takes no result back; navigation happens only through onOpenFile
 * and onBack, which the caller supplies.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SearchScreen(
    preferencesManager: PreferencesManager,
    onOpenFile: (fileUri: String, dirUri: String, isCreate: Boolean) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalOrgColors.current
    // Stays null until the preferences flow emits, and is also null when no folder has been saved;
    // the effect and the content branch both treat null as "no folder".
    val folderUriString by preferencesManager.folderUri.collectAsState(initial = null)

    var query by remember { mutableStateOf("") }
    // Null means no search has finished for the current input, while an empty list means a search
    // ran and found nothing; the content branch shows "No matches" for both.
    var results by remember { mutableStateOf<List<SearchResult>?>(null) }
    var isSearching by remember { mutableStateOf(false) }

    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested only on first composition, which opens the keyboard on
    // the text field straight away.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Debounced search
    LaunchedEffect(query, folderUriString) {
        val uri = folderUriString?.let { Uri.parse(it) }
        if (uri == null || query.isBlank()) {
            results = null
            isSearching = false
            return@LaunchedEffect
        }
        isSearching = true
        // Waiting here is what gives the debounce; without it, every keystroke would start a file
        // scan.
        delay(300)
        // The file scan runs on the IO dispatcher so it does not block the main thread; if the
        // effect is cancelled, the stale result is never assigned.
        results = withContext(Dispatchers.IO) {
            searchOrgFiles(uri, context, query)
        }
        // If the effect is cancelled before this line, isSearching stays true until the restarted
        // effect sets it again.
        isSearching = false
    }

    Scaffold(
        containerColor = colors.background,
        topBar = {
            TopAppBar(
                title = {
                    TextField(
                        value = query,
                        onValueChange = { query = it },
                        placeholder = { Text("Search") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = colors.onBackground)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
            )
        }
    ) { padding ->
        when {
            folderUriString == null -> Box(Modifier.fillMaxSize().padding(padding), Alignment.TopCenter) {
                Text("No folder configured", color = colors.onBackground)
            }
            query.isBlank() -> Box(Modifier.fillMaxSize().padding(padding), Alignment.TopCenter) {
                Text("Type to search", color = colors.onBackground.copy(alpha = 0.6f))
            }
            isSearching -> Box(Modifier.fillMaxSize().padding(padding), Alignment.TopCenter) {
                CircularProgressIndicator(color = colors.heading1)
            }
            results.isNullOrEmpty() -> Box(Modifier.fillMaxSize().padding(padding), Alignment.TopCenter) {
                Text("No matches", color = colors.onBackground)
            }
            else -> {
                // groupBy keeps the order in which each fileUri first appears, so files are listed
                // in the order the search returned them. The `!!` holds because the previous
                // branch caught null.
                val groups = results!!.groupBy { it.fileUri }
                LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                    for ((fileUri, fileResults) in groups) {
                        // Each file gets a header that stays pinned while its rows scroll; keys
                        // must be unique across the whole LazyColumn.
                        stickyHeader(key = fileUri) {
                            Text(
                                text = fileResults.first().filePath,
                                color = colors.heading3,
                                style = MaterialTheme.typography.labelMedium,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(colors.surface)
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                            )
                        }
                        // The key joins fileUri and line number with "::", which keeps it distinct
                        // from the header key for the same file.
                        items(fileResults, key = { "${it.fileUri}::${it.lineNumber}" }) { result ->
                            SearchResultRow(
                                result = result,
                                onClick = { onOpenFile(result.fileUri, result.dirUri, false) },
                            )
                            HorizontalDivider(color = colors.surface)
                        }
                    }
                    item { Text("", modifier = Modifier.fillMaxSize()) }
                }
            }
        }
    }
}

/**
 * Draws one result as a clickable full-width row. The line text is shown in monospace on a single
 * line, with an ellipsis when it is too long.
 */
@Composable
private fun SearchResultRow(
    result: SearchResult,
    onClick: () -> Unit,
) {
    val colors = LocalOrgColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = result.lineText,
            color = colors.onBackground,
            fontSize = 13.sp,
            fontFamily = FontFamily.Monospace,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
