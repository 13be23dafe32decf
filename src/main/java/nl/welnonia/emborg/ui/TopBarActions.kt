/*
 * Draws the top bar's trailing action buttons: search, shown only while a folder URI is set, and
 * settings, which is shown in every case. Each click is passed straight to the caller's callback,
 * and the composable keeps no state of its own.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
fun RowScope.TopBarActions(
    onOpenSearch: () -> Unit,
    onOpenSettings: () -> Unit,
    folderUriStringDelegate: State<String?>,
    colors: OrgColors,
) {
    // Search is only offered when a folder URI is set
    if (folderUriStringDelegate.value != null) {
        // The State's value is read during composition, so this button appears or disappears when
        // the folder URI changes.
        IconButton(onClick = onOpenSearch) {
            Icon(Icons.Filled.Search, contentDescription = "Search", tint = colors.onBackground)
        }
    }

    IconButton(onClick = onOpenSettings) {
        Icon(Icons.Filled.Settings, contentDescription = "Settings", tint = colors.onBackground)
    }
}
