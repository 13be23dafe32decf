/*
 * Suspending helper that stores the notify-at-task-time switch; must run inside a coroutine.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

internal suspend fun updateNotifyAtTaskTime(
    preferencesManager: PreferencesManager,
    on: Boolean,
) {
    preferencesManager.setNotifyAtTaskTime(on)
}
