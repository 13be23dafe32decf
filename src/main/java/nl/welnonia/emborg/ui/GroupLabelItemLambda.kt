/*
 * Shows a fixed text label as a SectionHeader in the given theme colors when invoked with a
 * lazy-list item scope.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

internal class GroupLabelItemLambda(
    private val label: String,
    private val colors: OrgColors
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        SectionHeader(label, colors)
    }
}
