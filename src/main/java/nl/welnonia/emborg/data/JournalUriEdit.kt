package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** Sets the journal URI string. */
internal fun journalUriEdit(uri: String): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.JOURNAL_URI_KEY] = uri }
