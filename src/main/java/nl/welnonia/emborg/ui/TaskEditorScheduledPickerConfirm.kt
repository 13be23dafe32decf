/*
 * Confirms the scheduled date picker by writing the picked date into the shared scheduled state,
 * then closes the picker.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import nl.welnonia.emborg.data.OrgTimestamp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TaskEditorScheduledPickerConfirm(
    state: DatePickerState,
    scheduledTs: MutableState<OrgTimestamp?>,
    showScheduledPicker: MutableState<Boolean>,
) {
    // If no date is picked, the scheduled value stays as it was but the picker still closes; if
    // nothing was scheduled before, a new OrgTimestamp is built from the picked millis with two
    // null arguments.
    TextButton(
        onClick = {
            // Keep the existing time part when only the date changes
            state.selectedDateMillis?.let { millis ->
                scheduledTs.value = scheduledTs.value?.withDate(millis) ?: OrgTimestamp(millis, null, null)
            }
            showScheduledPicker.value = false
        },
    ) {
        Text("OK")
    }
}
