/*
 * Supplies the Archive confirm button: a tap first hides the confirmation prompt through its
 * setter, then passes every received value on to archive unchanged.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@Composable
private fun ArchiveAction(
    archiveUriString: String?,
    scope: CoroutineScope,
    fileUri: String,
    context: Context,
    lineNumber: Int,
    onBack: () -> Unit,
    setShowArchiveConfirm: (Boolean) -> Unit,
    setIsArchiving: (Boolean) -> Unit,
    setShowSaveError: (Boolean) -> Unit
) {
    // The prompt is hidden before archive runs, and archive is given no setter for it.
    TextButton(onClick = {
        setShowArchiveConfirm(false)
        archive(
            scope,
            archiveUriString,
            setIsArchiving,
            context,
            onBack,
            fileUri,
            lineNumber,
            setShowSaveError
        )
    }) { Text("Archive") }
}
