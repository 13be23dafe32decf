/*
 * Enum of the three repeater kinds.
 */
package nl.welnonia.emborg.data;


/** Kind of an org repeater. */
public enum RepeaterKind {
    CUMULATIVE,
    CATCH_UP,
    RESTART
}
