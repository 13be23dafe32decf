/*
 * Renders the collapsible "Older" section header, reporting each tap to onToggle with the fixed
 * key "older".
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

internal class OlderHeaderLambda(
    private val colors: OrgColors,
    private val olderExpanded: Boolean,
    private val onToggle: (String) -> Unit
) {

    companion object {
        /** Named callback function for Older section toggle */
        fun toggle(onToggle: (String) -> Unit) {
            // The caller receives this literal rather than a month or year key.
            onToggle("older")
        }
    }

    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // No level is passed here, so SectionHeader's default level applies.
        SectionHeader(
            title = "Older",
            colors = colors,
            isCollapsible = true,
            expanded = olderExpanded,
            onToggle = { toggle(onToggle) }
        )
    }
}
