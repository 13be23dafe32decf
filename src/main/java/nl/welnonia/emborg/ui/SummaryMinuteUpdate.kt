/*
 * Suspending helper that combines an hour and a minute into one stored value.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

/** Stores the daily summary time as minutes since midnight. */
internal suspend fun updateSummaryMinuteOfDay(
    preferencesManager: PreferencesManager,
    hour: Int,
    minute: Int,
) {
    // For example, 7:30 becomes 7 * 60 + 30 = 450.
    preferencesManager.setSummaryMinuteOfDay(hour * 60 + minute)
}
