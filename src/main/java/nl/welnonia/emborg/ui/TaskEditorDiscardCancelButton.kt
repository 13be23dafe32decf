/*
 * The dialog's "Cancel" action only hides the discard dialog, so the editor stays open and its
 * edits are kept.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun TaskEditorDiscardCancelButton(showDiscardDialog: MutableState<Boolean>) {
    TextButton(
        onClick = { showDiscardDialog.value = false },
    ) {
        Text("Cancel")
    }
}
