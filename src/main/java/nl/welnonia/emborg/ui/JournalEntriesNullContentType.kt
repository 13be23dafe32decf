/*
 * Content-type function that reports no content type for any item.
 */
package nl.welnonia.emborg.ui

object JournalEntriesNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
