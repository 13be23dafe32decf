package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** Sets the sidebar position (true = right, false = left). */
internal fun sidebarOnRightEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.SIDEBAR_ON_RIGHT_KEY] = enabled }
