package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** Sets the nice-view toggle. */
internal fun niceViewEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.NICE_VIEW_KEY] = enabled }
