/*
 * Suspends while PreferencesManager stores the nice-view flag passed as enabled.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

internal suspend fun updateNiceView(preferencesManager: PreferencesManager, enabled: Boolean) {
    preferencesManager.setNiceView(enabled)
}
