package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button label that depends on whether a file has already been picked. */
internal fun filePickerLabel(
    uriString: String?,
): @Composable RowScope.() -> Unit = {
    Text(
        text = if (uriString == null) "Choose file" else "Change file",
    )
}
