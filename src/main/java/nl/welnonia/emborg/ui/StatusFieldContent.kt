/*
 * Renders a horizontally scrolling row of filter chips for an entry's keyword and, while a closed
 * timestamp is set, a completion line after it. All state lives in MutableState holders passed in
 * by the caller, so chip clicks write straight into them and recomposition picks up the change.
 * Every click goes through onStatusChanged. It decides whether a repeating entry has its dates
 * advanced, or a plain entry has its keyword and closed timestamp changed together.
 */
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
import nl.welnonia.emborg.data.OrgTimestamp
import nl.welnonia.emborg.data.advanceRepeater
import nl.welnonia.emborg.data.hasRepeater
import nl.welnonia.emborg.ui.theme.OrgColors
import java.time.LocalDate

internal class StatusFieldContent(
    private val colors: OrgColors,
    private val todo: MutableState<String>,
    private val scheduledTs: MutableState<OrgTimestamp?>,
    private val deadlineTs: MutableState<OrgTimestamp?>,
    private val logbookLines: MutableState<List<String>>,
    private val closedTs: MutableState<OrgTimestamp?>,

) {

    /**
     * Acts differently only on transitions into or out of DONE. Picking DONE on an entry that is
     * already DONE skips the repeater branch and just reassigns the same keyword.
     */
    private fun onStatusChanged(s: String) {
        when {
            // DONE on a repeating entry → shift scheduled/deadline and log it; the keyword stays and nothing is closed
            s == "DONE" && todo.value != "DONE" &&
                (scheduledTs.value?.hasRepeater() == true || deadlineTs.value?.hasRepeater() == true) -> {
                // One date is taken for both timestamps, so scheduled and deadline advance against
                // the same day.
                val today = LocalDate.now()
                scheduledTs.value = scheduledTs.value?.advanceRepeater(today)
                deadlineTs.value = deadlineTs.value?.advanceRepeater(today)
                val stamp = OrgTimestamp.now()
                logbookLines.value =
                    listOf("- State \"DONE\" from \"${todo.value}\" [${stamp.toOrgString()}]") + logbookLines.value
            }

            else -> {
                if (s == "DONE" && todo.value != "DONE" && closedTs.value == null) {
                    closedTs.value = OrgTimestamp.now()
                } else if (s != "DONE" && todo.value == "DONE") {
                    closedTs.value = null
                }
                todo.value = s
            }
        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // An unknown current keyword is shown in front of the standard ones
            val statuses = if (todo.value in TODO_STATUSES) TODO_STATUSES else listOf(todo.value) + TODO_STATUSES
            statuses.forEach { status ->
                val color = if (status == "DONE" || status == "CANCELLED") colors.doneKeyword else colors.todoKeyword
                FilterChip(
                    selected = todo.value == status,
                    onClick = { onStatusChanged(status) },
                    label = {
                        Text(status)
                    },
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = color.copy(alpha = 0.18f),
                        selectedLabelColor = color
                    )
                )
            }
        }
        // Emitted after the row into the caller's layout, and only while a closed timestamp is
        // set.
        closedTs.value?.let { ts ->
            Text(
                "Completed: ${ts.toDisplayString()}",
                color = colors.doneKeyword.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

}
