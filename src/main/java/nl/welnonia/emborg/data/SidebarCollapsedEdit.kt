package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.MutablePreferences

/** Sets the sidebar collapsed/expanded flag. */
internal fun sidebarCollapsedEdit(collapsed: Boolean): suspend (MutablePreferences) -> Unit =
    { it[PreferencesManager.SIDEBAR_COLLAPSED_KEY] = collapsed }
