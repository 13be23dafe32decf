/*
 * Converts each DataStore Preferences snapshot into a ReminderSettings and emits it to the wrapped
 * downstream collector; SettingsMapFlow creates one of these for every collection.
 */
package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SettingsMapCollector<T>(private val unsafeFlow: FlowCollector<ReminderSettings>) 
        : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferences = value
        // Absent keys fall back to defaults: notifications off, task-time reminders, daily summary
        // and deadline warnings on, and summary at DEFAULT_SUMMARY_MINUTE.
        val settings = ReminderSettings(
            enabled = (preferences[PreferencesManager.NOTIFY_ENABLED_KEY]) ?: (false),
            atTaskTime = (preferences[PreferencesManager.NOTIFY_AT_TIME_KEY]) ?: (true),
            dailySummary = (preferences[PreferencesManager.NOTIFY_SUMMARY_KEY]) ?: (true),
            summaryMinuteOfDay = (preferences[PreferencesManager.NOTIFY_SUMMARY_MINUTE_KEY]) ?: (ReminderSettings.DEFAULT_SUMMARY_MINUTE),
            deadlineWarnings = (preferences[PreferencesManager.NOTIFY_DEADLINE_WARNINGS_KEY]) ?: (true),
        )
        unsafeFlow.emit(settings)
    }
}
