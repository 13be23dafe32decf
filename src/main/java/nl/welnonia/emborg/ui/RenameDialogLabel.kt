/*
 * Labels the rename text field as either a file name or a folder name, depending on isFile.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class RenameDialogLabel(
    private val isFile: Boolean
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        Text(if (isFile) "File name" else "Folder name")
    }
}
