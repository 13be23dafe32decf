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

@Composable internal fun TaskListScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("tasks")
@Composable internal fun AgendaScreen(preferencesManager: PreferencesManager, navController: NavHostController) = Text("agenda")
@Composable internal fun TaskDetailScreen(preferencesManager: PreferencesManager, navController: NavHostController, fileUri: String, lineNumber: Int) = Text("task")

