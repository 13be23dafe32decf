package nl.welnonia.emborg.ui

// Returns null for every item.
object MonthEntriesNullKey : (Any?) -> Any? {
    /**
     * Every input maps to null; the argument is never read.
     */
    override fun invoke(it: Any?): Any? = null
}
