/*
 * OK button that only hides the save error message through its setter.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
private fun SaveErrorDismiss(
    setShowSaveError: (Boolean) -> Unit
) {
    TextButton(onClick = { setShowSaveError(false) }) { Text("OK") }
}
