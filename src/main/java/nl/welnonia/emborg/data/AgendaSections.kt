/*
 * Agenda grouped into overdue, today and per-date upcoming entry lists.
 */
package nl.welnonia.emborg.data

import java.time.LocalDate

data class AgendaSections(
    val overdue: List<AgendaEntry>,
    val today: List<AgendaEntry>,
    val upcoming: List<Pair<LocalDate, List<AgendaEntry>>>,
)
