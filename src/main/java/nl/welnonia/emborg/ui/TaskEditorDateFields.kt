/*
 * Renders the editable Scheduled and Deadline fields of the task editor, writing every edit
 * straight back into state objects passed in by the caller. Each date has three states: the
 * timestamp, its modifier text, and a flag that requests a date picker. The two rows share one
 * layout and differ only in which states their callbacks touch and in their placeholder. A syntax
 * hint for modifiers appears below the rows once either date is set.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import nl.welnonia.emborg.data.OrgTimestamp
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * The class never creates these states, so a change made through any callback is visible to
 * whoever holds the same state objects.
 */
internal class TaskEditorDateFields(
    private val colors: OrgColors,
    private val scheduledTs: MutableState<OrgTimestamp?>,
    private val scheduledModifier: MutableState<String>,
    private val showScheduledPicker: MutableState<Boolean>,
    private val deadlineTs: MutableState<OrgTimestamp?>,
    private val deadlineModifier: MutableState<String>,
    private val showDeadlinePicker: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 12dp spacing applies only between the two date rows, not to the hint emitted after
        // this Column.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            DateRow(
                label = "Scheduled",
                ts = scheduledTs.value,
                modifierText = scheduledModifier.value,
                onModifierChange = { modifier ->
                    scheduledModifier.value = modifier
                },
                onPick = { showScheduledPicker.showScheduledPicker() },
                onClear = { scheduledTs.resetScheduled(scheduledModifier) },
                modifierPlaceholder = "+1w",
                colors = colors
            )

            DateRow(
                label = "Deadline",
                ts = deadlineTs.value,
                modifierText = deadlineModifier.value,
                onModifierChange = { modifier ->
                    deadlineModifier.value = modifier
                },
                onPick = { showDeadlinePicker.showDeadlinePicker() },
                onClear = { deadlineTs.resetDeadline(deadlineModifier) },
                modifierPlaceholder = "-2d",
                colors = colors
            )
        }

        // Syntax hint, only once a date has been set
        if (scheduledTs.value != null || deadlineTs.value != null) {
            Text(
                text = "Repeaters: +1w  .+1w  ++1m · Deadline warning: -2d · Combined: .+1w -2d",
                color = colors.onBackground.copy(alpha = 0.38f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    private companion object {
        /**
         * Both reset helpers have the same body and differ only in name; each clears the receiver
         * and the modifier state it is given.
         */
        private fun MutableState<OrgTimestamp?>.resetDeadline(deadlineModifier: MutableState<String>) {
            value = null
            deadlineModifier.value = ""
        }

        private fun MutableState<OrgTimestamp?>.resetScheduled(scheduledModifier: MutableState<String>) {
            value = null
            scheduledModifier.value = ""
        }

        /**
         * These helpers only ever set the flag to true; nothing in this class sets it back to
         * false.
         */
        private fun MutableState<Boolean>.showScheduledPicker() {
            value = true
        }

        private fun MutableState<Boolean>.showDeadlinePicker() {
            value = true
        }
    }
}
