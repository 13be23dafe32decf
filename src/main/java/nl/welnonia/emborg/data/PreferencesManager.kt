/*
 * Gives each Context access to the Preferences DataStore named "settings", created lazily by the
 * preferencesDataStore delegate.
 */
/*
 * Persists the app's settings in a Preferences DataStore reached through context.dataStore and
 * exposes each one as a Flow. Each read property maps the store's data stream either to one key or
 * to a ReminderSettings built from several keys, and supplies a default when a key is absent. Each
 * suspend setter or clearer runs one edit transaction that writes or removes a single key, after
 * which collectors of the matching flow receive the new value. Keys are declared in the companion
 * object, and their string names are what get saved.
 */
package nl.welnonia.emborg.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Changing this name orphans stored preferences; the top-level delegate keeps one instance per
 * process.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Keeps no cached values of its own. Every read comes from the store's data flow, and every write
 * goes through an edit on the same store.
 */
class PreferencesManager(private val context: Context) {

    /**
     * Emits null until setFolderUri is called and again after clearFolderUri. It re-emits on every
     * change to the store, even when this key is unchanged, because no distinctUntilChanged is
     * applied.
     */
    val folderUri: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[FOLDER_URI_KEY]
    }

    val journalUri: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[JOURNAL_URI_KEY]
    }

    val inboxUri: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[INBOX_URI_KEY]
    }

    val archiveUri: Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[ARCHIVE_URI_KEY]
    }

    val niceView: Flow<Boolean> = context.dataStore.data.map { preferences ->
        // Default to true (nice view enabled)
        preferences[NICE_VIEW_KEY] ?: true
    }

    val darkMode: Flow<Boolean> = context.dataStore.data.map { preferences ->
        // Default to false (light mode)
        preferences[DARK_MODE_KEY] ?: false
    }

    val sidebarOnRight: Flow<Boolean> = context.dataStore.data.map { preferences ->
        // Default to false (sidebar on left)
        preferences[SIDEBAR_ON_RIGHT_KEY] ?: false
    }

    val sidebarCollapsed: Flow<Boolean> = context.dataStore.data.map { preferences ->
        // Default to false (sidebar expanded)
        preferences[SIDEBAR_COLLAPSED_KEY] ?: false
    }

    /**
     * Overwrites any earlier value. The call suspends until DataStore has written the change, so
     * collectors see the new URI only after the write succeeds.
     */
    suspend fun setFolderUri(uri: String) {
        context.dataStore.edit { preferences ->
            preferences[FOLDER_URI_KEY] = uri
        }
    }

    /**
     * Removes the key instead of storing an empty string, so folderUri goes back to emitting null.
     * Removing a key that is already absent leaves the store unchanged.
     */
    suspend fun clearFolderUri() {
        context.dataStore.edit { preferences ->
            preferences.remove(FOLDER_URI_KEY)
        }
    }

    suspend fun setJournalUri(uri: String) {
        context.dataStore.edit { preferences ->
            preferences[JOURNAL_URI_KEY] = uri
        }
    }

    suspend fun clearJournalUri() {
        context.dataStore.edit { preferences ->
            preferences.remove(JOURNAL_URI_KEY)
        }
    }

    suspend fun setInboxUri(uri: String) {
        context.dataStore.edit { preferences ->
            preferences[INBOX_URI_KEY] = uri
        }
    }

    suspend fun clearInboxUri() {
        context.dataStore.edit { preferences ->
            preferences.remove(INBOX_URI_KEY)
        }
    }

    suspend fun setArchiveUri(uri: String) {
        context.dataStore.edit { preferences ->
            preferences[ARCHIVE_URI_KEY] = uri
        }
    }

    suspend fun clearArchiveUri() {
        context.dataStore.edit { preferences ->
            preferences.remove(ARCHIVE_URI_KEY)
        }
    }

    suspend fun setNiceView(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[NICE_VIEW_KEY] = enabled
        }
    }

    suspend fun setDarkMode(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[DARK_MODE_KEY] = enabled
        }
    }

    suspend fun setSidebarOnRight(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[SIDEBAR_ON_RIGHT_KEY] = enabled
        }
    }

    suspend fun setSidebarCollapsed(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[SIDEBAR_COLLAPSED_KEY] = enabled
        }
    }

    /**
     * Each field falls back to its own default. A user who never changed anything gets
     * enabled=false, atTaskTime=true, dailySummary=false, summaryMinuteOfDay=420 (7*60, i.e.
     * 07:00) and deadlineWarnings=true. Any of the setters below causes a whole new
     * ReminderSettings to be emitted.
     */
    val reminderSettings: Flow<ReminderSettings> = context.dataStore.data.map { preferences ->
        ReminderSettings(
            enabled = preferences[NOTIFY_ENABLED_KEY] ?: false,
            atTaskTime = preferences[NOTIFY_AT_TIME_KEY] ?: true,
            dailySummary = preferences[NOTIFY_SUMMARY_KEY] ?: false,
            summaryMinuteOfDay = preferences[NOTIFY_SUMMARY_MINUTE_KEY] ?: (7 * 60),
            deadlineWarnings = preferences[NOTIFY_DEADLINE_WARNINGS_KEY] ?: true,
        )
    }

    /**
     * Yields 0L when no check has been recorded, so this value compares as earlier than any
     * positive timestamp.
     */
    val remindersLastCheck: Flow<Long> = context.dataStore.data.map { preferences ->
        preferences[NOTIFY_LAST_CHECK_KEY] ?: 0L
    }

    suspend fun setNotificationsEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[NOTIFY_ENABLED_KEY] = enabled
        }
    }

    suspend fun setNotifyAtTaskTime(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[NOTIFY_AT_TIME_KEY] = enabled
        }
    }

    suspend fun setNotifyDailySummary(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[NOTIFY_SUMMARY_KEY] = enabled
        }
    }

    suspend fun setNotifyDeadlineWarnings(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[NOTIFY_DEADLINE_WARNINGS_KEY] = enabled
        }
    }

    /**
     * Stores the value exactly as given, with no range check. For example, 18:30 would be passed
     * as 18*60+30 = 1110.
     */
    suspend fun setSummaryMinuteOfDay(minuteOfDay: Int) {
        context.dataStore.edit { preferences ->
            preferences[NOTIFY_SUMMARY_MINUTE_KEY] = minuteOfDay
        }
    }

    /**
     * Replaces the previous last-check value that remindersLastCheck emits. It keeps only the
     * latest timestamp, not a history.
     */
    suspend fun setRemindersLastCheck(timestamp: Long) {
        context.dataStore.edit { preferences ->
            preferences[NOTIFY_LAST_CHECK_KEY] = timestamp
        }
    }

    /**
     * The strings are the names persisted on disk. Renaming one would make previously saved values
     * unreachable, and the getters would fall back to their defaults.
     */
    companion object {
        internal val FOLDER_URI_KEY = stringPreferencesKey("folder_uri")
        internal val NICE_VIEW_KEY = booleanPreferencesKey("nice_view")
        internal val DARK_MODE_KEY = booleanPreferencesKey("dark_mode")
        internal val SIDEBAR_ON_RIGHT_KEY = booleanPreferencesKey("sidebar_on_right")
        internal val SIDEBAR_COLLAPSED_KEY = booleanPreferencesKey("sidebar_collapsed")
        internal val JOURNAL_URI_KEY = stringPreferencesKey("journal_uri")
        internal val INBOX_URI_KEY = stringPreferencesKey("inbox_uri")
        internal val ARCHIVE_URI_KEY = stringPreferencesKey("archive_uri")

        internal val NOTIFY_ENABLED_KEY = booleanPreferencesKey("notify_enabled")
        internal val NOTIFY_AT_TIME_KEY = booleanPreferencesKey("notify_at_time")
        internal val NOTIFY_SUMMARY_KEY = booleanPreferencesKey("notify_summary")
        /**
         * This is the only Int key. Its value is read as minutes since midnight by
         * reminderSettings.
         */
        internal val NOTIFY_SUMMARY_MINUTE_KEY = intPreferencesKey("notify_summary_minute")
        internal val NOTIFY_DEADLINE_WARNINGS_KEY = booleanPreferencesKey("notify_deadline_warnings")
        internal val NOTIFY_LAST_CHECK_KEY = longPreferencesKey("notify_last_check")
    }
}
