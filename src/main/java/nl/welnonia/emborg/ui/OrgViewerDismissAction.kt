/*
 * Renders an OK text button that, when clicked, sets the shared MutableState flag
 * showEditConflictDialog to false, and holds no other state.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class OrgViewerDismissAction(
    private val showEditConflictDialog: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        TextButton(onClick = { showEditConflictDialog.value = false }) {
            Text(text = "OK")
        }
    }
}
