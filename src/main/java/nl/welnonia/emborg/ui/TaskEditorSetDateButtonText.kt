package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Button label used by the task editor screen.
 */
internal val TaskEditorSetDateButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "+ Set date",
        fontSize = 13.sp
    )
}
