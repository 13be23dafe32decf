/*
 * Renders a row of filter chips for choosing an entry's priority: a dash chip that sets it to
 * null, followed by one chip per entry of PRIORITIES. Clicks write into the shared priority state,
 * and each chip is shown selected when its value equals that state.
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
import androidx.compose.ui.unit.dp
import nl.welnonia.emborg.ui.theme.OrgColors

internal class PriorityFieldContent(private val priority: MutableState<String?>, private val colors: OrgColors) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Null means no priority, so this chip is the selected one when the entry has none.
            FilterChip(
                selected = priority.value == null,
                onClick = { priority.value = null },
                label = {
                    Text("—")
                }
            )
            PRIORITIES.forEach { p ->
                val color = when (p) {
                    "A" -> colors.todoKeyword
                    "B" -> colors.heading4
                    else -> colors.heading5
                }
                FilterChip(
                    selected = priority.value == p,
                    onClick = { priority.value = p },
                    label = {
                        PriorityLabelContent(p)()
                    },
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = color.copy(alpha = 0.18f),
                        selectedLabelColor = color
                    )

                )
            }
        }
    }

}
