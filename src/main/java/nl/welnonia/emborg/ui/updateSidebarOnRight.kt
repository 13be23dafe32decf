/*
 * Suspends while PreferencesManager stores whether the sidebar sits on the right.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

internal suspend fun updateSidebarOnRight(preferencesManager: PreferencesManager, onRight: Boolean) {
    preferencesManager.setSidebarOnRight(onRight)
}
