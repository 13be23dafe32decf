/*
 * Adapts a checkbox toggle callback of type (Int, Boolean) -> Unit. The file, UI state and
 * coroutine scope are fixed at construction, and each call hands them to onToggleCheckbox together
 * with the clicked index and the new checked value.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Handler for toggling a checkbox on/off by its index.
 */
internal class CheckboxToggleHandler(
    private val isAsset: Boolean,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val rawContent: MutableState<String>,
    private val fileUriString: String,
    private val context: Context,
    private val elements: MutableState<List<ListItem>>,
) : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, checked: Boolean) {
        onToggleCheckbox(
            isAsset, scope, snackbarHostState, rawContent,
            fileUriString, context, elements, index, checked,
        )
    }
}
