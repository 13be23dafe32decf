/*
 * Writes true to the notifications-enabled preference without checking the permission itself; it
 * must be called from a coroutine.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

/** Persists that notifications are enabled once the permission has been granted. */
internal suspend fun grantNotificationsEnabled(preferencesManager: PreferencesManager) {
    preferencesManager.setNotificationsEnabled(true)
}
