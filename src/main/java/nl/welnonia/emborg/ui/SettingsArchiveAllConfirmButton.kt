/*
 * Supplies the confirm action of the archive-all dialog; the caller provides both the label and
 * the archiving work.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Confirm button of the "archive all done tasks" dialog: closes the dialog and starts archiving. */
@Composable
internal fun SettingsArchiveAllConfirmButton(
    showArchiveAllConfirm: MutableState<Boolean>,
    archiveAllDoneTasks: () -> Unit,
    label: @Composable RowScope.() -> Unit,
) {
    // The flag is cleared before archiving starts, so the dialog closes even if
    // archiveAllDoneTasks runs long or throws.
    TextButton(
        onClick = {
            showArchiveAllConfirm.value = false
            archiveAllDoneTasks()
        },
        content = label,
    )
}
