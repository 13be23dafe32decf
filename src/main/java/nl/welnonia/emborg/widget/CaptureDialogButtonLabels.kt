package nl.welnonia.emborg.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label content for the capture dialog's Close and Cancel text buttons.
 */
object CaptureDialogButtonLabels {

    /**
     * Typed with a RowScope receiver so each fits a text button's content slot.
     */
    internal val closeLabel: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
