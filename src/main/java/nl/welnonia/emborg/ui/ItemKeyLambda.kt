/*
 * Turns a per-item key function into one taking a list index.
 */
package nl.welnonia.emborg.ui

class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
