/*
 * Passes index and the current collapsedHeadings to toggle and stores the result back into the
 * same state.
 */
package nl.welnonia.emborg.ui

internal class ToggleHeadingAction(
    private val index: Int,
    private val collapsedHeadings: l0.a1_2,
) : Function0<Any?> {
    override fun invoke(): Any { toggleHeading(); return Unit }
    fun toggleHeading() {
        setCollapsedHeadings(collapsedHeadings, toggle(getCollapsedHeadings(collapsedHeadings), index))
    }
}
