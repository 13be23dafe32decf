/*
 * Scope-free composable lambda that renders the single fixed word Folder.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val FileListFolderLabel: @Composable () -> Unit = { Text("Folder") }
