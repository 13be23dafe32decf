package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** Sets the reminders' last-check time (millis). */
internal fun remindersLastCheckEdit(millis: Long): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.NOTIFY_LAST_CHECK_KEY] = millis }
