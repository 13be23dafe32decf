/*
 * Turns a per-item content-type function into one taking a list index.
 */
package nl.welnonia.emborg.ui

class BucketEntriesContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
