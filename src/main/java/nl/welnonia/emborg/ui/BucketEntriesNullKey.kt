package nl.welnonia.emborg.ui

// Returns null for every item.
object BucketEntriesNullKey : (Any?) -> Any? {
    /**
     * Every input maps to null; the argument is never read.
     */
    override fun invoke(it: Any?): Any? = null
}
