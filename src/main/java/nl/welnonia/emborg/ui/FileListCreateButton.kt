/*
 * Row-scoped composable lambda whose whole content is one Text showing Create.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val FileListCreateButton: @Composable RowScope.() -> Unit =
    { Text("Create") }
