/*
 * Cancel button for the archive prompt; it only hides the prompt and starts nothing.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
private fun ArchiveConfirmDismiss(
    setShowArchiveConfirm: (Boolean) -> Unit
) {
    TextButton(onClick = { setShowArchiveConfirm(false) }) { Text("Cancel") }
}
