/*
 * Cancels the scheduled date picker by clearing its visibility flag, so the scheduled state is
 * never changed.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun TaskEditorScheduledPickerDismiss(showScheduledPicker: MutableState<Boolean>) {
    TextButton(onClick = { showScheduledPicker.value = false }) { Text("Cancel") }
}
