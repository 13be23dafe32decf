package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text used by the task editor screen.
 */
internal val TaskEditorFileChangedMessage: @Composable () -> Unit = {
    Text(
        text = "This task's file changed elsewhere since you opened it, so your edits were not saved \u2014 saving now could overwrite the wrong heading. Go back and reopen the task to try again."
    )
}
