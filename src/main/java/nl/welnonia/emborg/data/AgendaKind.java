/*
 * Enumerates the two agenda reasons and builds the entries wrapper once from values(); getEntries
 * returns that same wrapper on every call.
 */
package nl.welnonia.emborg.data;

import o1.c_2;

/** Why a task appears in the agenda: a <em>deadline</em> (DEADLINE) or a <em>scheduled</em> time (SCHEDULED). */
public enum AgendaKind {
    DEADLINE,
    SCHEDULED;

    private static final l4.a_2 $ENTRIES = c_2.n(values());

    public static l4.a_2 getEntries() {
        return $ENTRIES;
    }
}
