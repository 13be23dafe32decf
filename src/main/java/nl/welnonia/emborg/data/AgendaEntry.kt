/*
 * One dated agenda item: a task with its date and kind.
 */
package nl.welnonia.emborg.data

import java.time.LocalDate

data class AgendaEntry(
    val task: TaskItem,
    val date: LocalDate,
    val kind: AgendaKind,
)
