/*
 * Renders the journal entry at a given list index and then a divider in the theme's surface color,
 * so consecutive entries appear visually separated.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.data.JournalEntry
import nl.welnonia.emborg.ui.theme.OrgColors

class MonthEntriesItem(
    private val items: List<*>,
    private val colors: OrgColors
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // Throws ClassCastException if the element at this index is not a JournalEntry.
        val entry = items[index] as JournalEntry
        JournalEntryItem(entry, colors)
        HorizontalDivider(color = colors.surface)
    }
}
