package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Text used by the task editor screen.
 */
internal val TaskEditorNoDateText: @Composable () -> Unit = {
    Text(
        text = "None",
        fontSize = 12.sp
    )
}
