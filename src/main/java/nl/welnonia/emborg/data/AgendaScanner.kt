package nl.welnonia.emborg.data

import java.time.LocalDate

// States that are excluded from all agenda sections.
private val DONE_STATES = setOf("DONE", "CANCELLED")

/**
 * Build an [AgendaSections] from a task list.
 *
 * - Excludes entries with a finished TODO state (DONE / CANCELLED).
 * - [overdue]: scheduled or deadline dates strictly before [today], sorted earliest → latest.
 * - [today]: entries whose date equals [today], sorted by kind.
 * - [upcoming]: entries whose date is after [today], grouped by exact date, sorted earliest → latest.
 */
fun buildAgenda(tasks: List<TaskItem>, today: LocalDate = LocalDate.now()): AgendaSections {
    val entries = tasks
        .filter { it.heading.todo !in DONE_STATES }
        .flatMap { task ->
            buildList {
                // Both dates are kept, so a task can appear twice, even in the same section.
                task.deadline?.let { add(AgendaEntry(task, it.toLocalDate(), AgendaKind.DEADLINE)) }
                task.scheduled?.let { add(AgendaEntry(task, it.toLocalDate(), AgendaKind.SCHEDULED)) }
            }
        }

    // sortedBy is stable, so entries with the same date keep task-list order.
    val overdue = entries
        .filter { it.date < today }
        .sortedBy { it.date }

    // Kind order follows AgendaKind's declaration order.
    val todayEntries = entries
        .filter { it.date == today }
        .sortedBy { it.kind }

    val upcoming = entries
        .filter { it.date > today }
        .groupBy { it.date }
        .toSortedMap()          // LocalDate ascending
        .map { (date, group) -> date to group.sortedBy { it.kind } }

    return AgendaSections(overdue, todayEntries, upcoming)
}
