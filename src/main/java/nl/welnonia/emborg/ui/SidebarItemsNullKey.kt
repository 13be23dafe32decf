/*
 * Ignores its argument, so any caller that uses it gets no key.
 */
package nl.welnonia.emborg.ui

// Returns null for every item.
object SidebarItemsNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
