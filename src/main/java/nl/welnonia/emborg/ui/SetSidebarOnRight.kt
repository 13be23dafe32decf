/*
 * Suspending helper that passes the sidebar-on-right toggle straight to
 * PreferencesManager.setSidebarOnRight, adding no logic.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

private suspend fun setSidebarOnRight(
    preferencesManager: PreferencesManager,
    enabled: Boolean,
) {
    preferencesManager.setSidebarOnRight(enabled)
}
