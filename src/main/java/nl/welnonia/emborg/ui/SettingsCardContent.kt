/*
 * Renders the folder settings card. The card shows the current folder name, a button that opens
 * the directory picker, and a clear button that appears only while a folder is set. The folder
 * value comes from a Compose State, so reading it during composition redraws the card whenever
 * that State changes. The clear button removes the stored journal URI by running
 * ClearJournalUriAction in the given coroutine scope. The click handlers live in the companion
 * object, so the lambdas only forward to them.
 */
package nl.welnonia.emborg.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import picker.DirPickerLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Content of the settings card that shows and picks the folder.
 */
class SettingsCardContent(
    private val colors: OrgColors,
    private val folderUriString: State<String?>,
    private val dirPicker: DirPickerLauncher,
    private val scope: CoroutineScope,
    private val preferencesManager: PreferencesManager,
) {
    @Composable
    fun ColumnScope.Content() {
        // The value is read once so that the label and the clear-button check agree within a
        // single composition.
        val folderUri = folderUriString.value
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = folderUri?.let { Uri.parse(it).lastPathSegment ?: it } ?: "Not configured",
                color = colors.onBackground,
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Button(onClick = { openDirPicker(dirPicker) }) { FolderButtonLabel(folderUriString) }
                // With no folder set, the row holds only the picker button.
                if (folderUri != null) {
                    TextButton(onClick = { launchClearUri(scope, preferencesManager) }) { ClearButtonLabel(colors) }
                }
            }
        }
    }

    companion object {
        /** Launch the directory picker. */
        fun openDirPicker(dirPicker: DirPickerLauncher) {
            dirPicker.launch()
        }

        /** Clear the stored journal URI. */
        fun launchClearUri(
            scope: CoroutineScope,
            preferencesManager: PreferencesManager,
        ) {
            // The launched Job is not kept, so a second tap starts another clear, and cancelling
            // the scope stops one that has not finished.
            scope.launch { ClearJournalUriAction(preferencesManager).invoke() }
        }
    }
}
