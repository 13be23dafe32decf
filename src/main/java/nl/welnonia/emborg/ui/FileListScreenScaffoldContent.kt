/*
 * Builds a Material 3 top app bar whose title, navigation icon and action slots are filled by
 * ScaffoldTopBar, ScaffoldBody and ScaffoldActions. The subfolder flag, directory stack, view
 * model, callbacks and folder URI state are passed on to those slots unchanged. All three slots
 * share the same OrgColors.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.documentfile.provider.DocumentFile
import nl.welnonia.emborg.ui.theme.OrgColors

// Top app bar shown in the FileListScreen scaffold.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FileListScreenScaffoldContent(
    colors: OrgColors,
    inSubfolder: Boolean,
    directoryStack: List<DocumentFile>,
    viewModel: FileListViewModel,
    onOpenSearch: () -> Unit,
    onOpenSettings: () -> Unit,
    folderUriString: State<String?>,
) {
    // Only the container color is overridden, with the theme's surface color; the other bar colors
    // keep the Material defaults.
    val scaffoldColors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface)
    TopAppBar(
        title = {
            ScaffoldTopBar(
                inSubfolder,
                directoryStack,
                colors,
            )
        },

        navigationIcon = {
            ScaffoldBody(
                inSubfolder, viewModel, colors
            )
        },

        actions = {
            ScaffoldActions(
                onOpenSearch, onOpenSettings, folderUriString, colors
            )
        },

        colors = scaffoldColors,
    )
}
