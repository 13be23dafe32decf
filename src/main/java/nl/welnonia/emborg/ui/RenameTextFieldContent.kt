/*
 * Renders the single-line rename text field, which is backed by the shared name state and labelled
 * by RenameLabelContent.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RenameTextFieldContent(
    nameState: MutableState<String>,
    isFile: Boolean,
) {
    OutlinedTextField(
        value = nameState.value,
        onValueChange = { newVal ->
            // Drop path separators from the typed name.
            nameState.value = newVal.filter { it != '/' }
        },
        label = { RenameLabelContent(isFile) },
        singleLine = true,
    )
}
