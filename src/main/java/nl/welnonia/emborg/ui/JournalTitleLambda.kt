/*
 * Shows either the plain "Journal" heading or an inline search field, chosen from the shared
 * isSearching state on every recomposition. Both isSearching and searchQuery are MutableState
 * objects supplied by the caller. Flipping isSearching elsewhere swaps the two views, and typing
 * writes straight back into searchQuery.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.welnonia.emborg.ui.theme.OrgColors

internal class JournalTitleLambda(
    private val colors: OrgColors,
    private val isSearching: MutableState<Boolean>,
    private val searchQuery: MutableState<String>
) {
    companion object {
        /**
         * The TextField is controlled by searchQuery, so without this write it would keep showing
         * the old text after each keystroke.
         */
        fun updateSearchQuery(value: String, searchQuery: MutableState<String>) {
            searchQuery.value = value
        }
    }

    @Composable
    operator fun invoke() {
        if (isSearching.value) {
            // Reading the value inside the composable means any change to searchQuery recomposes
            // the field.
            val query = searchQuery.value

            // Inline TextField colors
            val textFieldColors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )

            // Transparent container and indicator colors let the field blend into whatever is
            // drawn behind it, with no underline.
            TextField(
                value = query,
                onValueChange = { updateSearchQuery(it, searchQuery) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Search") },
                singleLine = true,
                colors = textFieldColors
            )
        } else {
            Text(
                text = "Journal",
                color = colors.heading1
            )
        }
    }
}
