/*
 * Renders the top bar actions: a Save button while editing, an Edit button when viewing a
 * non-asset file, and nothing when viewing an asset. Edit copies the current raw content into the
 * editor state and turns editing on, while Save forwards all the edit state to saveEdit. Both
 * click lambdas come from companion factories and are cached with remember.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.ui.theme.OrgColors
import androidx.compose.material3.SnackbarHostState

/**
 * Lambda for the TopAppBar actions (Save / Edit buttons).
 */
internal class TopAppBarLambda(
    private val scope: CoroutineScope,
    private val fileUriString: String,
    private val context: Context,
    private val isEditing: MutableState<Boolean>,
    private val isAsset: Boolean,
    private val snackbarHostState: SnackbarHostState,
    private val editBaseContent: MutableState<String>,
    private val editText: MutableState<TextFieldValue>,
    private val rawContent: MutableState<String>,
    private val elements: MutableState<List<ListItem>>,
    private val showEditConflictDialog: MutableState<Boolean>,
    private val colors: OrgColors,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Reading isEditing.value here makes the actions recompose and swap buttons when edit mode
        // changes.
        if (isEditing.value) {
            // Only scope, fileUriString, context and the isEditing holder are keys. The other
            // arguments are captured from the build that first used these keys.
            val saveAction = remember(scope, fileUriString, context, isEditing) {
                saveEditAction(
                    scope, snackbarHostState, fileUriString, context,
                    editBaseContent, editText, rawContent, elements,
                    isEditing, showEditConflictDialog,
                )
            }
            TextButton(
                onClick = saveAction,
            ) {
                SaveButtonLabelLambda(colors)(this)
            }
        } else if (!isAsset) {
            // Keyed only on the isEditing holder. This is enough because the lambda reads
            // rawContent.value when it is clicked, not when it is built.
            val beginAction = remember(isEditing) {
                beginEditing(rawContent, editText, editBaseContent, isEditing)
            }
            TextButton(
                onClick = beginAction,
            ) {
                EditButtonLabelLambda(colors)(this)
            }
        }
    }

    companion object {
        fun saveEditAction(
            scope: CoroutineScope,
            snackbarHostState: SnackbarHostState,
            fileUriString: String,
            context: Context,
            editBaseContent: MutableState<String>,
            editText: MutableState<TextFieldValue>,
            rawContent: MutableState<String>,
            elements: MutableState<List<ListItem>>,
            isEditing: MutableState<Boolean>,
            showEditConflictDialog: MutableState<Boolean>,
        ): () -> Unit = {
            saveEdit(
                scope, snackbarHostState, fileUriString, context,
                editBaseContent, editText, rawContent, elements,
                isEditing, showEditConflictDialog,
            )
        }

        /**
         * editBaseContent keeps the text as it was when editing began, separate from editText,
         * which the user changes. For rawContent "* A", both get "* A" and the field's selection
         * starts at TextRange.Zero, a cursor before the first character. isEditing is set to true
         * only after both copies are made.
         */
        fun beginEditing(
            rawContent: MutableState<String>,
            editText: MutableState<TextFieldValue>,
            editBaseContent: MutableState<String>,
            isEditing: MutableState<Boolean>,
        ): () -> Unit = {
            editText.value = TextFieldValue(rawContent.value)
            editBaseContent.value = rawContent.value
            isEditing.value = true
        }
    }
}
