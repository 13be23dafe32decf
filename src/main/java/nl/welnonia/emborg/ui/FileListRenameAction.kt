/*
 * Row-scoped composable lambda that shows only the fixed text Rename.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val FileListRenameAction: @Composable RowScope.() -> Unit = { Text("Rename") }
