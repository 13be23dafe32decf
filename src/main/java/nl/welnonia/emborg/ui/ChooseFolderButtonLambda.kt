/*
 * Supplies the label for a folder-picking button as a row-scoped composable lambda.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.RowScope

internal class ChooseFolderButtonLambda(
    private val folderUriString: State<String?>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The label reads the State during composition, so it changes as soon as a folder is set.
        Text(if (folderUriString.value == null) "Choose folder" else "Change folder")
    }
}
