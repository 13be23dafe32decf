package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Text used by the task editor screen.
 */
internal val TaskEditorRepeatWarnText: @Composable () -> Unit = {
    Text(
        text = "Repeat / warn",
        fontSize = 11.sp
    )
}
