package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** Sets the daily-summary-notification enable flag. */
internal fun notifyDailySummaryEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.NOTIFY_SUMMARY_KEY] = enabled }
