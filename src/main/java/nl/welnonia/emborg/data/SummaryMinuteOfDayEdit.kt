package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Sets the daily-summary time-of-day (minute of day 0..1439). Clamped into the valid range at the
 * write site so a bad value can't be persisted.
 */
internal fun summaryMinuteOfDayEdit(minute: Int): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.NOTIFY_SUMMARY_MINUTE_KEY] = minute.coerceIn(0, 1439) }
