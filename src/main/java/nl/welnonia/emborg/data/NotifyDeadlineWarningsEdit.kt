package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** 'Deadline warnings' toggle. */
internal fun notifyDeadlineWarningsEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.NOTIFY_DEADLINE_WARNINGS_KEY] = enabled }
