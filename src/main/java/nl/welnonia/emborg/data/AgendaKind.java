/*
 * Enumerates the two agenda reasons 
 */
package nl.welnonia.emborg.data;


/** Why a task appears in the agenda: a <em>deadline</em> (DEADLINE) or a <em>scheduled</em> time (SCHEDULED). */
public enum AgendaKind {
    DEADLINE,
    SCHEDULED
}
