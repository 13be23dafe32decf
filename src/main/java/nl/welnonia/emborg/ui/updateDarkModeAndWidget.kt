/*
 * Saves the dark-mode choice, then requests a full widget update.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.widget.TodayWidgetProvider

internal suspend fun updateDarkModeAndWidget(
    preferencesManager: PreferencesManager,
    checked: Boolean,
    context: Context,
) {
    preferencesManager.setDarkMode(checked)
    // This runs only after setDarkMode returns; if setDarkMode throws, no update is requested.
    TodayWidgetProvider.requestFullUpdate(context)
}
