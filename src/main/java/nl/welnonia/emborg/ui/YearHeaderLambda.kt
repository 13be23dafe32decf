/*
 * Builds a level-1 collapsible section header for one year group, titled with the group's year.
 * The expanded flag is a plain Boolean captured at construction, so the header shows only the
 * state it was built with. A tap just passes yearKey to onToggle, which leaves the caller to
 * change that state and rebuild.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.data.JournalYearGroup
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Header item for a year group; toggles the group by its key.
 */
internal class YearHeaderLambda(
    private val yearGroup: JournalYearGroup,
    private val colors: OrgColors,
    private val yearExpanded: Boolean,
    private val onToggle: (String) -> Unit,
    private val yearKey: String
) {

    companion object {
        /** Named callback function for toggle */
        fun toggle(onToggle: (String) -> Unit, yearKey: String) {
            onToggle(yearKey)
        }
    }

    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        SectionHeader(
            title = yearGroup.year,
            colors = colors,
            level = 1,
            isCollapsible = true,
            expanded = yearExpanded,
            onToggle = { toggle(onToggle, yearKey) }
        )
    }
}
