/*
 * OK button that only closes the conflict dialog through its setter.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
private fun ConflictDialogDismiss(
    setShowConflictDialog: (Boolean) -> Unit
) {
    TextButton(onClick = { setShowConflictDialog(false) }) { Text("OK") }
}
