package nl.welnonia.emborg.ui

/**
 * Turns a per-item key function into an index-based lookup over items.
 */
class SidebarItemsKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    /**
     * Throws if index is outside the items list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
