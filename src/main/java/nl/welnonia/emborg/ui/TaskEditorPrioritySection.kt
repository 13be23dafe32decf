/*
 * Renders one row of filter chips that edits the task's optional priority held in caller-owned
 * MutableState. The "None" chip sets the value to null, and each entry of PRIORITIES gets a chip
 * that sets the value to that string. Which chip looks selected is worked out again on every
 * recomposition by comparing it with the current value.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun ColumnScope.TaskEditorPrioritySection(
    priority: MutableState<String?>,
    colors: OrgColors,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        FilterChip(
            selected = priority.value == null,
            onClick = { priority.value = null },
            label = { Text("None") },
            enabled = true,
        )
        // A, B and C get theme colours; any other value in PRIORITIES falls back to heading5, the
        // same colour as C.
        val priorityColors: Map<String, Color> = mapOf(
            "A" to colors.todoKeyword,
            "B" to colors.heading4,
            "C" to colors.heading5,
        )
        PRIORITIES.forEach { p ->
            val pColor = priorityColors[p] ?: colors.heading5
            val selected = priority.value == p
            // When selected, the chip shows its label in the priority colour over an 18% alpha
            // tint of that colour; when unselected it keeps the Material defaults.
            FilterChip(
                selected = selected,
                onClick = { priority.value = p },
                label = { TaskEditorPriorityLabel(p) },
                enabled = true,
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = pColor.copy(alpha = 0.18f),
                    selectedLabelColor = pColor,
                ),
            )
        }
    }
}
