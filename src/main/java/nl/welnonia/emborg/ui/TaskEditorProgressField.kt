/*
 * Renders an optional progress tracker for the task: a checkbox turns tracking on or off, and a
 * slider sets a whole-number percentage. The checkbox writes progressEnabled, and the slider with
 * its label appears only while that flag is true. Slider moves are converted to an Int before they
 * are stored in progressValue. Unchecking only hides the slider, so the last value stays in
 * progressValue and returns when tracking is re-enabled.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.welnonia.emborg.ui.theme.OrgColors

internal class TaskEditorProgressField(
    private val colors: OrgColors,
    private val progressEnabled: MutableState<Boolean>,
    private val progressValue: MutableIntState
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Track progress",
                color = colors.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
            // The checkbox is the only place here that writes the enabled flag.
            Checkbox(
                checked = progressEnabled.value,
                onCheckedChange = { progressEnabled.value = it }
            )
        }
        if (progressEnabled.value) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The slider has no steps, so it reports fractional values. The stored Int is
                // turned back into a Float here, which snaps the thumb to whole percentages.
                Slider(
                    value = progressValue.intValue.toFloat(),
                    onValueChange = { progressValue.setProgressValue(it) },
                    valueRange = 0f..100f,
                    modifier = Modifier.weight(1f)
                )

                Text(
                    text = "${progressValue.intValue}%",
                    color = colors.onBackground,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.width(44.dp),
                    textAlign = TextAlign.End
                )
            }
        }
    }

    private companion object {
        private fun MutableIntState.setProgressValue(sliderValue: Float) {
            // toInt truncates toward zero, so 42.9 becomes 42. The 0..100 range keeps the stored
            // value between 0 and 100 inclusive.
            intValue = sliderValue.toInt()
        }
    }
}
