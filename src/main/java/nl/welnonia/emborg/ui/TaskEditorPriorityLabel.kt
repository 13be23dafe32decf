package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * Shows p as an org priority cookie, so "A" appears as "[#A]".
 */
@Composable
internal fun TaskEditorPriorityLabel(p: String) {
    Text("[#$p]", fontSize = 12.sp, fontFamily = FontFamily.Monospace)
}
