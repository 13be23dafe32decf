/*
 * Suspending helper that stores the daily-summary switch; must run inside a coroutine.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

internal suspend fun updateNotifyDailySummary(
    preferencesManager: PreferencesManager,
    on: Boolean,
) {
    preferencesManager.setNotifyDailySummary(on)
}
