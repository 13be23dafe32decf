/*
 * Renders one lazy-list row of the file browser sidebar. Directories get a row that pushes them
 * onto the view model's stack. Files get a row that opens them with the current directory's URI. A
 * divider follows each row.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
fun LazyItemScope.SidebarItemsContent(
    items: List<Any?>,
    viewModel: FileListViewModel,
    onOpenFile: (fileUri: String, dirUri: String, startInEditMode: Boolean) -> Unit,
    currentDirUriString: String,
    colors: OrgColors,
    index: Int,
) {
    // Each item must be an OrgEntry, or the cast throws a ClassCastException.
    val entry = items[index] as OrgEntry
    if (entry.file.isDirectory) {
        OrgDirectoryItem(
            name = entry.name,
            onClick = PushDirectoryAction(viewModel, entry.file),
        )
    } else {
        OrgFileItem(
            name = entry.name,
            onClick = OpenFileAction(onOpenFile, entry.file, currentDirUriString),
        )
    }
    // Divider under every item, whatever its type.
    HorizontalDivider(color = colors.surface)
}
