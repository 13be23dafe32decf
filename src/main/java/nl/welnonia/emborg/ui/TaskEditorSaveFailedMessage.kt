package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text used by the task editor screen.
 */
internal val TaskEditorSaveFailedMessage: @Composable () -> Unit = {
    Text(
        text = "The task could not be saved. Please try again."
    )
}
