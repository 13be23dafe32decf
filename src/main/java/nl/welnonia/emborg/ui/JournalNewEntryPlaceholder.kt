/*
 * Composable lambda that shows the fixed placeholder text New entry… unstyled.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val JournalNewEntryPlaceholder: @Composable () -> Unit =
    { Text("New entry…") }
