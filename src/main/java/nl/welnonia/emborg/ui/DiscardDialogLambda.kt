/*
 * Renders the Cancel button of the discard dialog. Clicking it only clears the showDiscardDialog
 * flag.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Lambda for the discard dialog's dismiss button.
 */
internal class DiscardDialogLambda(
    private val showDiscardDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Keyless remember builds the click lambda once for this call site and keeps it across
        // recompositions.
        val dismissAction = remember {
            dismissDialogAction(showDiscardDialog)
        }
        TextButton(
            onClick = dismissAction,
        ) {
            Text(text = "Cancel")
        }
    }

    companion object {
        fun dismissDialogAction(showDiscardDialog: MutableState<Boolean>): () -> Unit =
            { showDiscardDialog.value = false }
    }
}
