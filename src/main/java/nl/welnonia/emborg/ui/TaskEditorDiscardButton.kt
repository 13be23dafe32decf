/*
 * The dialog's "Discard" action hides the discard dialog first and then runs onBack, so no edits
 * are saved.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
private fun TaskEditorDiscardButton(onBack: () -> Unit, showDiscardDialog: androidx.compose.runtime.MutableState<Boolean>) {
    TextButton(
        onClick = { showDiscardDialog.value = false; onBack() },
    ) {
        Text("Discard")
    }
}
