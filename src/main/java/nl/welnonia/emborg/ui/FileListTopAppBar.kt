/*
 * Wraps a Material 3 TopAppBar in a callable object. The constructor captures the subfolder flag,
 * directory stack, view model, search and settings callbacks and folder URI state, and each call
 * of invoke hands them on to the title, navigation icon and actions slots.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Top app bar of the file list with title, navigation icon and actions,
 * drawn on the surface color.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class FileListTopAppBar(
    private val colors: OrgColors,
    private val inSubfolder: Boolean,
    private val directoryStack: List<n3.a>,
    private val viewModel: FileListViewModel,
    private val onOpenSearch: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val folderUriString: State<String?>,
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        // TopAppBar is experimental in Material 3, hence the opt-in on the class. The bar's
        // container color comes from the theme's surface color rather than the default, while each
        // slot reads its own subset of the captured values.
        TopAppBar(
            title = { FileListTitle(inSubfolder, directoryStack, colors) },
            navigationIcon = { FileListNavigationIcon(inSubfolder, viewModel, colors) },
            actions = {
                FileListActions(onOpenSearch, onOpenSettings, folderUriString, colors)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
        )
    }
}
