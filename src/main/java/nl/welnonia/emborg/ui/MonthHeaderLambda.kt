/*
 * Builds a level-2 collapsible section header for one month group, titled with the group's label.
 * The expanded flag is a plain Boolean captured at construction, so the header shows only the
 * state it was built with. A tap just passes monthKey to onToggle, which leaves the caller to
 * change that state and rebuild.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.data.JournalMonthGroup
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Header item for a month group; toggles the group by its key.
 */
internal class MonthHeaderLambda(
    private val monthGroup: JournalMonthGroup,
    private val colors: OrgColors,
    private val monthExpanded: Boolean,
    private val onToggle: (String) -> Unit,
    private val monthKey: String
) {

    companion object {
        /** Named callback function for toggle */
        fun toggle(onToggle: (String) -> Unit, monthKey: String) {
            onToggle(monthKey)
        }
    }

    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        SectionHeader(
            title = monthGroup.label,
            colors = colors,
            level = 2,
            isCollapsible = true,
            expanded = monthExpanded,
            onToggle = { toggle(onToggle, monthKey) }
        )
    }
}
