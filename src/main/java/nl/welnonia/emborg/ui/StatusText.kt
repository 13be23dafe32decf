package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Status label shown in the task editor screen.
 */
class StatusText(
    private val status: String,
) {
    /**
     * Shows the given status as plain 12sp text.
     */
    @Composable
    operator fun invoke() {
        Text(status, fontSize = 12.sp, fontFamily = j2.p_2.c)
    }
}
