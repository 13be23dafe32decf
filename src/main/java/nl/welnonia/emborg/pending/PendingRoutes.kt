/*
 * TEMPORARY integration scaffold, not part of the app: the destinations and the reminder entry
 * point that the shell calls while their own files are still being brought into the build. Each
 * piece is deleted in the commit that brings in its real screen (issues 5 to 9).
 */
package nl.welnonia.emborg

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import nl.welnonia.emborg.data.PreferencesManager

@Composable internal fun SearchScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("search")
@Composable internal fun JournalScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("journal")
@Composable internal fun JournalPickerScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("journalPicker")
@Composable internal fun InboxPickerScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("inboxPicker")
@Composable internal fun ArchivePickerScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("archivePicker")
@Composable internal fun SettingsScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("settings")
@Composable internal fun ViewerScreen(preferencesManager: PreferencesManager, navController: NavHostController, fileUri: String, dirUri: String?, edit: Boolean, onEditingChanged: (Boolean) -> Unit) = Text("viewer")

