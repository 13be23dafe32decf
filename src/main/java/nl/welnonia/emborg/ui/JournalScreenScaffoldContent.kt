/*
 * Builds the journal screen's top app bar, whose title switches between a single-line search field
 * and the fixed heading "Journal" according to isSearching. The same search, loading and URI state
 * goes to JournalScreenTopBar for the action icons. When those icons change isSearching, the title
 * here switches on the next recomposition.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import nl.welnonia.emborg.ui.theme.OrgColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun JournalScreenScaffoldContent(
    colors: OrgColors,
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    journalUriString: State<String?>,
    isLoading: MutableState<Boolean>,
) {
    TopAppBar(
        title = {
            if (isSearching.value) {
                TextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    singleLine = true,
                )
            } else {
                // The heading uses the heading1 color against a surface-colored bar.
                Text("Journal", color = colors.heading1)
            }
        },
        actions = {
            JournalScreenTopBar(
                journalUriString = journalUriString,
                isLoading = isLoading,
                isSearching = isSearching,
                searchQuery = searchQuery,
                colors = colors,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
    )
}
