package nl.welnonia.emborg.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import nl.welnonia.emborg.data.OrgTimestamp
import nl.welnonia.emborg.data.advanceRepeater
import nl.welnonia.emborg.data.hasRepeater
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun ColumnScope.TaskEditorStatusSection(
    colors: OrgColors,
    todo: MutableState<String>,
    scheduledTs: MutableState<OrgTimestamp?>,
    deadlineTs: MutableState<OrgTimestamp?>,
    logbookLines: MutableState<List<String>>,
    closedTs: MutableState<OrgTimestamp?>,
) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        val statusOptions = if (todo.value in TODO_STATUSES) {
            TODO_STATUSES
        } else {
            listOf(todo.value) + TODO_STATUSES
        }
        statusOptions.forEach { status ->
            val selected = todo.value == status
            val stateColor = when (status) {
                "DONE", "CANCELLED" -> colors.doneKeyword
                else -> colors.todoKeyword
            }
            FilterChip(
                selected = selected,
                onClick = {
                    if (status == "DONE" && todo.value != "DONE") {
                        // Only a move into DONE from another state reaches this check; clicking
                        // DONE while already DONE skips to the plain assignment below.
                        val hasRepeat = (scheduledTs.value?.hasRepeater() == true) ||
                            (deadlineTs.value?.hasRepeater() == true)
                        // A repeating task moves to its next occurrence instead of becoming DONE.
                        if (hasRepeat) {
                            val today = LocalDate.now()
                            // A null timestamp stays null through the safe call, while the other
                            // one is still advanced.
                            scheduledTs.value = scheduledTs.value?.advanceRepeater(today)
                            deadlineTs.value = deadlineTs.value?.advanceRepeater(today)
                            // The newest entry goes first, and its "from" part names the current
                            // state, which this path leaves unchanged.
                            logbookLines.value = listOf(
                                """- State "DONE" from "${todo.value}" [${OrgTimestamp.now().toOrgString()}]""",
                            ) + logbookLines.value
                            return@FilterChip
                        }
                    }
                    // CLOSED is set on entering DONE and cleared on leaving it.
                    if (status == "DONE" && todo.value != "DONE" && closedTs.value == null) {
                        // An existing closedTs on a task that is not yet DONE is kept, not
                        // replaced.
                        closedTs.value = OrgTimestamp.now()
                    } else if (status != "DONE" && todo.value == "DONE") {
                        // Leaving DONE for any state, CANCELLED included, clears it; going from an
                        // open state to CANCELLED leaves closedTs as it was.
                        closedTs.value = null
                    }
                    todo.value = status
                },
                label = { Text(status) },
                enabled = true,
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = stateColor.copy(alpha = 0.18f),
                    selectedLabelColor = stateColor,
                ),
            )
        }
    }
    // Shown for any non-null closedTs, whatever the current state.
    closedTs.value?.let {
        Text(
            "Completed: ${it.toDisplayString()}",
            style = MaterialTheme.typography.bodySmall,
            color = colors.doneKeyword.copy(alpha = 0.8f),
        )
    }
}
