/*
 * OK button for the conflict dialog: clicking sets showConflictDialog to false so the dialog
 * closes, and the remembered lambda is reused across recompositions.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun TaskEditorDismissConflictDialog(
    showConflictDialog: MutableState<Boolean>,
) {
    val dismissAction = remember { { showConflictDialog.value = false } }
    TextButton(onClick = dismissAction) {
        Text("OK")
    }
}
