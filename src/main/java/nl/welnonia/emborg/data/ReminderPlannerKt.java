/*
 * Holds a warning lead-time pattern, whose groups give the count and the unit, and the set of
 * state names counted as done.
 */
package nl.welnonia.emborg.data;

import a5.j_2;

import f4.c0_2;

import java.util.Set;

public final class ReminderPlannerKt {
    /** Org warning lead time: `-N` then `h|d|w|m|y`. */
    static final j_2 WARNING_RE = new j_2("(?:^|\\s)-(\\d+)([hdwmy])\\b");

    /** States that count as done. */
    static final Set<String> DONE_STATES = c0_2.T(new String[]{"DONE", "CANCELLED"});
}
