/*
 * Supplies the search toggle icon for the journal top bar. Nothing is shown until a journal URI is
 * set and loading has finished. After that, exactly one button appears: close while searching,
 * search otherwise. The buttons only change the shared state passed in, so the caller's title
 * reacts on recomposition.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
internal fun RowScope.JournalScreenTopBar(
    journalUriString: State<String?>,
    isLoading: MutableState<Boolean>,
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    colors: OrgColors,
) {
    // Both conditions must hold. A null URI or a load in progress hides the buttons entirely, even
    // while isSearching stays true.
    if (journalUriString.value != null && !isLoading.value) {
        if (isSearching.value) {
            // Closing also resets the query to an empty string, so reopening search starts from an
            // empty field.
            JournalSearchActions(
                onClose = {
                    isSearching.value = false
                    searchQuery.value = ""
                },
                colors = colors,
            )
        } else {
            // Opening only sets the flag and leaves searchQuery as it is.
            JournalOpenSearchAction(onOpen = { isSearching.value = true }, colors = colors)
        }
    }
}

@Composable
private fun RowScope.JournalSearchActions(
    onClose: () -> Unit,
    colors: OrgColors,
) {
    IconButton(onClick = onClose) {
        Icon(Icons.Filled.Close, contentDescription = null, tint = colors.heading1)
    }
}

@Composable
private fun RowScope.JournalOpenSearchAction(
    onOpen: () -> Unit,
    colors: OrgColors,
) {
    IconButton(onClick = onOpen) {
        Icon(Icons.Filled.Search, contentDescription = null, tint = colors.heading1)
    }
}
