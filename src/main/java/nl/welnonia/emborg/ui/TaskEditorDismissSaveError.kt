/*
 * OK button for the save error dialog: clicking only clears showSaveError, closing the message; it
 * neither retries the save nor touches any file.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun TaskEditorDismissSaveError(
    showSaveError: MutableState<Boolean>,
) {
    val dismissAction = remember { { showSaveError.value = false } }
    TextButton(onClick = dismissAction) {
        Text("OK")
    }
}
