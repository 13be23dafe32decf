package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text used by the task editor screen.
 */
internal val TaskEditorSaveErrorTitle: @Composable () -> Unit = {
    Text(
        text = "Couldn't save"
    )
}
