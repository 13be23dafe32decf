package nl.welnonia.emborg.ui

/**
 * Turns a per-item content-type function into an index-based lookup over items.
 */
class SidebarItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
