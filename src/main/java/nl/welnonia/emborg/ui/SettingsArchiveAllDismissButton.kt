/*
 * Supplies the dismiss action of the archive-all dialog; it starts no archiving.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Dismiss button of the "archive all done tasks" dialog. */
@Composable
internal fun SettingsArchiveAllDismissButton(
    showArchiveAllConfirm: MutableState<Boolean>,
    label: @Composable RowScope.() -> Unit,
) {
    // Clearing the flag is the whole effect; the confirm button clears the same state when it
    // starts archiving.
    TextButton(
        onClick = { showArchiveAllConfirm.value = false },
        content = label,
    )
}
