package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** 'Remind at task time' toggle. */
internal fun notifyAtTaskTimeEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.NOTIFY_AT_TIME_KEY] = enabled }
