/*
 * Shows a clocking status line for the task with a single Clock In or Clock Out button. The status
 * and the total come from the clockEntries list fixed at construction, read through ClockLog. The
 * buttons instead replace logbookLines with the result of ClockLog.clockIn or clockOut applied to
 * its current lines. This means the displayed status is not recomputed from logbookLines inside
 * this class.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.data.ClockEntry
import nl.welnonia.emborg.data.ClockLog
import nl.welnonia.emborg.ui.theme.OrgColors

internal class TaskEditorLogbookField(
    private val clockEntries: List<ClockEntry>,
    private val colors: OrgColors,
    private val logbookLines: MutableState<List<String>>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Both values are computed on every recomposition from the same entry list.
        val isClockedIn = ClockLog.isClockedIn(clockEntries)
        val totalMinutes = ClockLog.totalMinutes(clockEntries)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isClockedIn) {
                // An open entry is one with a null end. first throws if none exists, so this
                // depends on isClockedIn agreeing that one is open.
                val lastEntry = clockEntries.first { it.end == null }
                Text(
                    text = "Clocked in since ${lastEntry.start.toDisplayString()}",
                    modifier = Modifier.weight(1f),
                    color = colors.doneKeyword,
                    style = MaterialTheme.typography.bodyMedium
                )
                OutlinedButton(onClick = { logbookLines.clockOut() }) {
                    Text("Clock Out", fontSize = 12.sp)
                }
            } else {
                // A total of 0 or less reads as "Not started". For example, 90 logged minutes is
                // passed to ClockLog.formatDuration.
                Text(
                    text = if (totalMinutes > 0) "Logged: ${ClockLog.formatDuration(totalMinutes)}" else "Not started",
                    modifier = Modifier.weight(1f),
                    color = colors.onBackground.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium
                )
                OutlinedButton(onClick = { logbookLines.clockIn() }) {
                    Text("Clock In", fontSize = 12.sp)
                }
            }
        }
    }

    private companion object {
        /**
         * Each helper assigns a new list to the state rather than changing the old list in place.
         */
        private fun MutableState<List<String>>.clockIn() {
            value = ClockLog.clockIn(value)
        }

        private fun MutableState<List<String>>.clockOut() {
            value = ClockLog.clockOut(value)
        }
    }
}
