package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text used by the task editor screen.
 */
internal val TaskEditorArchiveMessage: @Composable () -> Unit = {
    Text(
        text = "This moves the task and its subtree to the archive file."
    )
}
