package nl.welnonia.emborg.ui

import androidx.compose.runtime.MutableState

/**
 * Handler for toggling the collapsed state of a heading block.
 */
internal class CollapseToggleAction(
    private val index: Int,
    private val collapsedHeadings: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        // The result of toggle is written back to the state, so readers of collapsedHeadings
        // recompose.
        collapsedHeadings.value = collapsedHeadings.value.toggle(index)
    }
}
