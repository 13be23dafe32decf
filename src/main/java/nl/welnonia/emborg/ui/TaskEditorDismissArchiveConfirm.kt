/*
 * Cancel button of the archive confirmation: a click only sets showArchiveConfirm to false, hiding
 * the dialog without starting any archiving.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun TaskEditorDismissArchiveConfirm(
    showArchiveConfirm: MutableState<Boolean>,
) {
    val dismissAction = remember { { showArchiveConfirm.value = false } }
    TextButton(onClick = dismissAction) {
        Text("Cancel")
    }
}
