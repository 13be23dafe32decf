/*
 * Edits the rename name in a single-line outlined field, writing each change back to the name
 * state after stripping slashes and labelling the field by isFile.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class RenameDialogNameField(
    private val name: MutableState<String>,
    private val isFile: Boolean,
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        OutlinedTextField(
            value = name.value,
            onValueChange = {
                // Slashes are not allowed in file or folder names.
                val sanitized = buildString {
                    // Every '/' is dropped, so typing or pasting "a/b/c" stores "abc".
                    it.forEach { ch ->
                        if (ch != '/') append(ch)
                    }
                }
                name.value = sanitized
            },
            label = { RenameDialogLabel(isFile).invoke(composer, 0) },
            singleLine = true,
        )
    }
}
