/*
 * Lists the four reminder kinds. The entries wrapper is built once from values() when the class
 * loads, and getEntries returns it.
 */
package nl.welnonia.emborg.data;

import o1.c_2;

/**
 * @property SCHEDULED A `SCHEDULED:` stamp.
 * @property DEADLINE A `DEADLINE:` stamp.
 * @property DEADLINE_WARNING `-Nd…` inside a DEADLINE stamp.
 * @property DAILY_SUMMARY A daily summary.
 */
public enum ReminderKind {
    SCHEDULED,
    DEADLINE,
    DEADLINE_WARNING,
    DAILY_SUMMARY;

    private static final l4.a_2 $ENTRIES = c_2.n(values());

    public static l4.a_2 getEntries() {
        return $ENTRIES;
    }
}
