/*
 * Provides the Save button of an edit-conflict dialog. Pressing it hides the dialog and then calls
 * saveEdit with all the editing state it holds and allowReload set to true. Every field comes from
 * the constructor, so the class only forwards shared state.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.parser.OrgElement

//
// Confirm button of the edit-conflict dialog: closes the dialog and
// saves the edit.
internal class OrgViewerSaveAction(
    private val isEditing: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope,
    private val fileUriString: String,
    private val context: Context,
    private val editBaseContent: MutableState<String?>,
    private val editText: MutableState<TextFieldValue>,
    private val rawContent: MutableState<String?>,
    private val elements: MutableState<List<OrgElement>>,
    private val showEditConflictDialog: MutableState<Boolean>,
) {
    fun onSaveEdit() {
        // The dialog flag is cleared before saveEdit runs; saveEdit receives the same state object
        // and may change it again.
        showEditConflictDialog.value = false
        saveEdit(
            scope = scope,
            context = context,
            snackbarHostState = snackbarHostState,
            fileUriString = fileUriString,
            editBaseContent = editBaseContent,
            editText = editText,
            rawContent = rawContent,
            elements = elements,
            showEditConflictDialog = showEditConflictDialog,
            isEditing = isEditing,
            allowReload = true,
        )
    }

    @Composable
    fun Content() {
        // One click lambda is kept across recompositions and rebuilt only when scope,
        // fileUriString, context or isEditing changes.
        val onConfirm = remember(scope, fileUriString, context, isEditing) { { onSaveEdit() } }
        TextButton(onClick = onConfirm) {
            Text("Save")
        }
    }
}
