/*
 * Suspending helper that forwards the nice-view toggle to PreferencesManager.setNiceView
 * unchanged.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

private suspend fun setNiceView(
    preferencesManager: PreferencesManager,
    enabled: Boolean,
) {
    preferencesManager.setNiceView(enabled)
}
