/*
 * Renders the file sidebar with a FileListViewModel stored in the "files" back stack entry, so the
 * view model lives as long as that entry rather than this composable. Opening a file first closes
 * the drawer and then calls openFile, and the sidebar's close action sets the sidebar state to
 * closed.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.FileListViewModel
import nl.welnonia.emborg.ui.FileSidebar

/**
 * The file sidebar of MainActivity. It shares the `FileListViewModel` of the
 * `files` back stack entry and closes the drawer before opening a file.
 */
internal class FileSidebarContent(
  private val preferencesManager: PreferencesManager,
  private val navController: NavHostController,
  private val setSidebarOpen: (Boolean) -> Unit,
  private val drawerOpen: MutableState<Boolean>,
  private val sidebarOnRight: State<Boolean>,
) {
  @Composable
  operator fun invoke(modifier: Modifier) {
    // Throws if "files" is not on the back stack.
    val fileListEntry = navController.getBackStackEntry("files")
    // Passing the entry as the ViewModelStoreOwner scopes the view model to that navigation entry.
    val sidebarVm = viewModel<FileListViewModel>(viewModelStoreOwner = fileListEntry)
    // The callback is keyed on navController. It sets drawerOpen to false before openFile runs, so
    // the drawer starts closing whenever a file is opened from it.
    val onSidebarFileOpen = remember(navController) {
      { uri: String, _: String, dirUri: String? ->
        drawerOpen.value = false
        navController.openFile(uri, dirUri)
      }
    }
    FileSidebar(
      preferencesManager,
      sidebarVm,
      onSidebarFileOpen,
      modifier,
    )
  }
}
