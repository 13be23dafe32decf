/*
 * Content-type function that ignores its item and always returns null.
 */
package nl.welnonia.emborg.ui

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
