package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Sets the notifications enable flag and drops the stored last-check time.
 */
internal fun notificationsEnabledEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit =
    {
        it[PreferencesManager.NOTIFY_ENABLED_KEY] = enabled
        it.remove(PreferencesManager.NOTIFY_LAST_CHECK_KEY)
    }
