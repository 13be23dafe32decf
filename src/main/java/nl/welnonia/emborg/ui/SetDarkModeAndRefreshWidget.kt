/*
 * Suspending helper that saves the dark-mode choice through PreferencesManager and, only after
 * that call returns, requests a full TodayWidgetProvider update.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.widget.TodayWidgetProvider

private suspend fun setDarkModeAndRefreshWidget(
    preferencesManager: PreferencesManager,
    checked: Boolean,
    context: Context,
) {
    preferencesManager.setDarkMode(checked)
    TodayWidgetProvider.requestFullUpdate(context)
}
