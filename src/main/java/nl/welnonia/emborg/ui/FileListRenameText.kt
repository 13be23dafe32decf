/*
 * Scope-free composable lambda whose only output is the text Rename.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val FileListRenameText: @Composable () -> Unit = { Text("Rename") }
