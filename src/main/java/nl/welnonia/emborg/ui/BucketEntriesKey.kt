/*
 * Maps a list index to the key of the item there.
 */
package nl.welnonia.emborg.ui

class BucketEntriesKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
