/*
 * Shows the rename dialog's confirm button, enabled only while the trimmed name is non-empty. A
 * click trims the name, adds the .org suffix for files when needed and passes the result to
 * onConfirm.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class RenameDialogConfirmButton(
    private val isFile: Boolean,
    private val onConfirm: (String) -> Unit,
    private val name: MutableState<String>,
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        TextButton(
            onClick = {
                confirmRename(isFile, onConfirm, name)
            },
            enabled = name.value.trim().isNotEmpty(),
            content = { Text("Rename") },
        )
    }

    companion object {
        // Files get the ".org" extension appended unless they already have it.
        private fun confirmRename(isFile: Boolean, onConfirm: (String) -> Unit, name: MutableState<String>)  {
            val trimmed = name.value.trim()
            // Repeats the enabled check, so a blank or whitespace-only name never reaches
            // onConfirm.
            if (trimmed.isNotEmpty()) {
                val finalName = if (isFile && !trimmed.endsWith(".org", ignoreCase = true)) {
                    "$trimmed.org"
                } else {
                    trimmed
                }
                onConfirm(finalName)
            }
        }
    }
}
