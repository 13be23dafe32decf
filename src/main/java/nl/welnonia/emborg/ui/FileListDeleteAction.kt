/*
 * Row-scoped label reading Delete, drawn in the current MaterialTheme error colour instead of the
 * default text colour.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val FileListDeleteAction: @Composable RowScope.() -> Unit =
    { Text("Delete", color = MaterialTheme.colorScheme.error) }
