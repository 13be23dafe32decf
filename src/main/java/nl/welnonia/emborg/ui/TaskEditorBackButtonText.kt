package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button label used by the task editor screen.
 */
internal val TaskEditorBackButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "Back"
    )
}
