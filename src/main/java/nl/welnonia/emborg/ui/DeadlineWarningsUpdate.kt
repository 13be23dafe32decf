/*
 * Suspending helper that stores the deadline-warnings switch; must run inside a coroutine.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

internal suspend fun updateNotifyDeadlineWarnings(
    preferencesManager: PreferencesManager,
    on: Boolean,
) {
    preferencesManager.setNotifyDeadlineWarnings(on)
}
