/*
 * Renders one row of a lazy list of OrgEntry items. It looks the entry up by index, shows it as
 * either a directory row or a file row with a remembered click action, and draws a surface-colored
 * divider beneath.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import nl.welnonia.emborg.ui.theme.OrgColors

class FileSidebarItemContent(
    private val items: List<OrgEntry>,
    private val viewModel: FileListViewModel,
    private val onOpenFile: (String, String, Boolean) -> Unit,
    private val currentDirUriString: String,
    private val colors: OrgColors,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val entry = items[index]
        val file = entry.file
        // When file.d() is true, the row is a directory row whose click goes to the view model;
        // otherwise it is a file row whose click goes to onOpenFile.
        if (file.d()) {
            val onClick = remember(viewModel, file) { PushDirectoryAction(viewModel, file) }
            OrgDirectoryItem(entry.displayName, onClick)
        } else {
            // Keyed on the callback, file and current directory URI, so the same OpenFileAction is
            // reused across recompositions until one of those three changes.
            val onClick = remember(onOpenFile, file, currentDirUriString) { OpenFileAction(onOpenFile, file, currentDirUriString) }
            OrgFileItem(entry.displayName, onClick)
        }
        HorizontalDivider(color = colors.surface)
    }
}
