package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * Shows priority as an org priority cookie, so "A" appears as "[#A]".
 */
@Composable
internal fun TaskEditorPriorityLabel(priority: String) {
    Text("[#$priority]", fontSize = 12.sp, fontFamily = FontFamily.Monospace)
}
