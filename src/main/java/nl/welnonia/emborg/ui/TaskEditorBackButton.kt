/*
 * Draws the editor's back arrow as an icon button and decides what a tap on it does.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun TaskEditorBackButton(
    onBack: () -> Unit, hasUnsavedChanges: Boolean,
    isLoading: MutableState<Boolean>,
    loadFailed: MutableState<Boolean>,
    showDiscardDialog: MutableState<Boolean>,
    colors: OrgColors,
) {
    // While loading or after a failed load it leaves at once; otherwise requestBack gets the
    // unsaved-changes flag and the discard dialog state.
    val onBackClick: () -> Unit = {
        if (isLoading.value || loadFailed.value) onBack()
        else requestBack(hasUnsavedChanges, onBack, showDiscardDialog)
    }

    IconButton(onClick = onBackClick) {
        TaskEditorBackIcon(colors)
    }
}
