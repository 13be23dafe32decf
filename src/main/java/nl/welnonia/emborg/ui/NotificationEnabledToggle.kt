/*
 * Bundles the dependencies for changing the notifications-enabled setting into a Boolean callback,
 * so a toggle can pass its new state directly.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.data.PreferencesManager

internal class NotificationEnabledToggle(
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val preferencesManager: PreferencesManager,
    private val scope: CoroutineScope,
) : Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        // Forwards the held context, permission launcher, preferences and scope to setEnabled,
        // along with the requested state.
        setEnabled(
            context,
            permissionLauncher,
            preferencesManager,
            scope,
            enabled,
        )
    }
}
