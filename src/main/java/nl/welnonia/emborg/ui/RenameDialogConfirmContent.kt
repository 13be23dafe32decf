/*
 * Renders the rename dialog's confirm button. The trimmed name is passed to onConfirm only when it
 * is not blank.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Confirm button of the rename dialog; file names get the .org extension when it is missing.
@Composable
internal fun RenameDialogConfirmContent(
    isFile: Boolean,
    onConfirm: (newName: String) -> Unit,
    nameState: MutableState<String>,
) {
    androidx.compose.material3.TextButton(
        onClick = {
            val name = nameState.value.trim()
            if (name.isNotEmpty()) {
                // For example, "notes" on a file becomes "notes.org", while "Plan.ORG" and folder
                // names pass unchanged.
                onConfirm(if (isFile && !name.endsWith(".org", ignoreCase = true)) "$name.org" else name)
            }
        },
        enabled = nameState.value.trim().isNotEmpty(),
    ) {
        Text("Rename")
    }
}
