/*
 * Renders the journal entry at a list index with the shared colors, followed by a divider in the
 * surface color.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.data.JournalEntry
import nl.welnonia.emborg.ui.theme.OrgColors

class JournalEntriesItem(
    private val items: List<JournalEntry>,
    private val colors: OrgColors,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws for an index outside items, so callers must stay within the list size.
        val entry = items[index]
        JournalEntryItem(entry = entry, colors = colors)
        HorizontalDivider(color = colors.surface)
    }
}
