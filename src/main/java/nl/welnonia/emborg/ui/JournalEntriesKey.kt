/*
 * Turns an entry-based key function into an index-based one by first looking up the entry in
 * items.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.JournalEntry

class JournalEntriesKey(
    private val key: Function1<JournalEntry, String>,
    private val items: List<JournalEntry>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
