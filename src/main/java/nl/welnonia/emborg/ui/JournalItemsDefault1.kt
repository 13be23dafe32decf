package nl.welnonia.emborg.ui

object JournalItemsDefault1 : Function1<Any?, Nothing?> {
    /**
     * Ignores its argument and always returns null.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
