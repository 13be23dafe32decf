/*
 * Builds the Archive button for the confirmation dialog: a click hides the dialog and passes every
 * input, including the archiving, conflict and save-error state holders, on to archive unchanged.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

// Confirm button of the archive dialog: closes the dialog and starts archiving.
@Composable
internal fun TaskEditorArchiveAction(
    archiveUriString: State<String?>,
    scope: CoroutineScope,
    fileUri: String,
    context: Context,
    lineNumber: Int,
    onBack: () -> Unit,
    showArchiveConfirm: MutableState<Boolean>,
    isArchiving: MutableState<Boolean>,
    originalHeadingLine: MutableState<String>,
    showConflictDialog: MutableState<Boolean>,
    showSaveError: MutableState<Boolean>,
) {
    // The click lambda is rebuilt only when one of the six listed inputs changes; the state
    // holders are not among the keys.
    val confirmAction = remember(archiveUriString, scope, fileUri, context, lineNumber, onBack) {
        {
            // Hiding the confirmation first means the dialog is already gone by the time archive
            // runs.
            showArchiveConfirm.value = false
            archive(
                scope,
                archiveUriString,
                isArchiving,
                context,
                onBack,
                fileUri,
                lineNumber,
                originalHeadingLine,
                showConflictDialog,
                showSaveError
            )
        }
    }
    TextButton(onClick = confirmAction) {
        Text("Archive")
    }
}
