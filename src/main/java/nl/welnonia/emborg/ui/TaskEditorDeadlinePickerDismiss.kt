/*
 * Cancels the deadline date picker by clearing its visibility flag, so the deadline state is never
 * changed.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun TaskEditorDeadlinePickerDismiss(showDeadlinePicker: MutableState<Boolean>) {
    TextButton(onClick = { showDeadlinePicker.value = false }) { Text("Cancel") }
}
