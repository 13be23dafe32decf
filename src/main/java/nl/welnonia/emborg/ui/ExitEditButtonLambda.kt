/*
 * Renders the top bar's navigation button. While editing, a click calls requestExitEdit with the
 * unsaved-edits flag and the dialog state; otherwise it calls onBack directly.
 * NavigationIconLambda draws the icon from the same isEditing state.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Lambda that renders the TopAppBar navigation button.
 */
internal class ExitEditButtonLambda(
    private val hasUnsavedEdits: Boolean,
    private val isEditing: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val showDiscardDialog: MutableState<Boolean>,
    private val colors: OrgColors,
) {
    @Composable
    operator fun invoke() {
        // Reading isEditing.value here recomposes the button when edit mode changes, which swaps
        // its click handler.
        IconButton(
            onClick = if (isEditing.value) {
                // The key is the isEditing holder, not its value, so the cached lambda is rebuilt
                // only when hasUnsavedEdits changes or a different holder is passed in.
                remember(hasUnsavedEdits, isEditing) {
                    exitEditAction(hasUnsavedEdits, isEditing, showDiscardDialog)
                }
            } else {
                onBack
            },
        ) {
            NavigationIconLambda(colors, isEditing)()
        }
    }

    companion object {
        /** Action for the navigation button while editing: requests leaving edit mode. */
        fun exitEditAction(
            hasUnsavedEdits: Boolean,
            isEditing: MutableState<Boolean>,
            showDiscardDialog: MutableState<Boolean>,
        ): () -> Unit = {
            requestExitEdit(hasUnsavedEdits, showDiscardDialog, isEditing)
        }
    }
}
