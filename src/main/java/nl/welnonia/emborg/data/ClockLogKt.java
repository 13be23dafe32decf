/*
 * Holds the compiled clock-line pattern. Group 1 captures the start stamp, and group 2 the end
 * stamp, which is present only in a closed entry.
 */
package nl.welnonia.emborg.data;

import a5.j_2;

public final class ClockLogKt {
    /**
     * A clock entry: `CLOCK: [start]` (running) or `CLOCK: [start]--[end] => 1:20` (closed).
     */
    static final j_2 CLOCK_RE =
            new j_2("^CLOCK:\\s*\\[([^]]+)](?:--\\[([^]]+)]\\s*=>\\s*\\d+:\\d{2})?\\s*$");
}
