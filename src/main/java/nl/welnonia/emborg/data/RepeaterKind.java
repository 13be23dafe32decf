/*
 * Package-private enum of the three repeater kinds, with its entries wrapper built once from
 * values().
 */
package nl.welnonia.emborg.data;

import o1.c_2;

/** Kind of an org repeater. */
enum RepeaterKind {
    CUMULATIVE,
    CATCH_UP,
    RESTART;

    private static final l4.a_2 $ENTRIES = c_2.n(values());

    public static l4.a_2 getEntries() {
        return $ENTRIES;
    }
}
