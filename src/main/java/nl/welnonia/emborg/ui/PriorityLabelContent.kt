/*
 * Draws a priority as a small monospace label in bracket form, so "A" appears as [#A].
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

internal class PriorityLabelContent(private val priority: String) {

    @Composable
    operator fun invoke() {
        Text("[#$priority]", fontSize = 12.sp, fontFamily = FontFamily.Monospace)
    }

}
