/*
 * Renders the body of the settings card as three rows, for dark mode, nice view and a file browser
 * on the right. Each row pairs a title and a dimmed description with a switch. Each switch shows
 * the value of a State passed in. When flipped, a switch calls a companion handler that launches a
 * coroutine on the given scope to store the new value through the preferences manager. The card
 * never writes these States itself, so a switch moves only when its State changes.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Holds the theme colors, a scope for writes, the preferences manager, a context used only by the
 * dark-mode write, and three read-only States that drive the switches.
 */
internal class SettingsCardContentLambda(
    private val colors: OrgColors,
    private val scope: CoroutineScope,
    private val preferencesManager: PreferencesManager,
    private val context: Context,
    private val darkMode: State<Boolean>,
    private val niceView: State<Boolean>,
    private val sidebarOnRight: State<Boolean>,
) : @Composable ColumnScope.() -> Unit {
    /**
     * Implements the ColumnScope receiver lambda as a plain parameter; the scope is not used, and
     * the rows get their own Column.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A weight of 1 lets the text column take all the width the switch leaves, so long
                // descriptions wrap instead of pushing the switch off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text("Dark mode", color = colors.onBackground, style = MaterialTheme.typography.bodyMedium)
                    // The description uses the title color at 60 percent alpha, which gives it a
                    // secondary look without another theme color.
                    Text(
                        "Switch between dark and light theme",
                        color = colors.onBackground.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Reading darkMode.value here subscribes this composition, so the switch redraws
                // when the State changes; flipping it only launches the write.
                Switch(
                    checked = darkMode.value,
                    onCheckedChange = { checked -> onDarkModeChanged(scope, preferencesManager, context, checked) },
                )
            }
            // The divider is drawn in the background color, so the rows appear separated by a thin
            // gap.
            HorizontalDivider(color = colors.background)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Nice view", color = colors.onBackground, style = MaterialTheme.typography.bodyMedium)
                    Text(
                        "Hide Org syntax, render headings cleanly",
                        color = colors.onBackground.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Switch(
                    checked = niceView.value,
                    onCheckedChange = { checked -> onNiceViewChanged(scope, preferencesManager, checked) },
                )
            }
            HorizontalDivider(color = colors.background)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("File browser on the right", color = colors.onBackground, style = MaterialTheme.typography.bodyMedium)
                    Text(
                        "In landscape, show the file browser on the right instead of the left",
                        color = colors.onBackground.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Switch(
                    checked = sidebarOnRight.value,
                    onCheckedChange = { checked -> onSidebarOnRightChanged(scope, preferencesManager, checked) },
                )
            }
        }
    }

    /**
     * Each handler returns at once after launching its write, so the switch callback never
     * suspends; if the scope is already cancelled, the write never starts.
     */
    companion object {
        /**
         * Only the dark-mode write receives the context, which is passed to setDarkMode together
         * with the new value.
         */
        fun onDarkModeChanged(scope: CoroutineScope, preferencesManager: PreferencesManager, context: Context, checked: Boolean) {
            scope.launch { setDarkMode(preferencesManager, checked, context) }
        }

        fun onNiceViewChanged(scope: CoroutineScope, preferencesManager: PreferencesManager, checked: Boolean) {
            scope.launch { setNiceView(preferencesManager, checked) }
        }

        /**
         * The row above reads sidebarOnRight to show the setting that this handler stores.
         */
        fun onSidebarOnRightChanged(scope: CoroutineScope, preferencesManager: PreferencesManager, checked: Boolean) {
            scope.launch { setSidebarOnRight(preferencesManager, checked) }
        }
    }
}
