/*
 * Turns a per-item content-type function into an index-based lookup over a fixed list.
 */
package nl.welnonia.emborg.ui

class JournalEntriesContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
