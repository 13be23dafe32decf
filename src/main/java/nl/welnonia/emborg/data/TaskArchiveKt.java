/*
 * Holds the two task state names, DONE and CANCELLED, that this class counts as done.
 */
package nl.welnonia.emborg.data;

import f4.c0_2;

import java.util.Set;

public final class TaskArchiveKt {
    static final Set<String> DONE_STATES = c0_2.T(new String[]{"DONE", "CANCELLED"});
}
