/*
 * Converts each DataStore Preferences snapshot into a ReminderSettings and emits it to the wrapped
 * downstream collector; SettingsMapFlow creates one of these for every collection.
 */
package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SettingsMapCollector(private val collector: FlowCollector<ReminderSettings>) 
        : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Absent keys fall back to defaults: notifications off, task-time reminders, daily summary
        // and deadline warnings on, and summary at DEFAULT_SUMMARY_MINUTE.
        val settings = ReminderSettings(
            enabled = value[PreferencesManager.NOTIFY_ENABLED_KEY] ?: false,
            atTaskTime = value[PreferencesManager.NOTIFY_AT_TIME_KEY] ?: true,
            dailySummary = value[PreferencesManager.NOTIFY_SUMMARY_KEY] ?: true,
            summaryMinuteOfDay = value[PreferencesManager.NOTIFY_SUMMARY_MINUTE_KEY] ?: ReminderSettings.DEFAULT_SUMMARY_MINUTE,
            deadlineWarnings = value[PreferencesManager.NOTIFY_DEADLINE_WARNINGS_KEY] ?: true,
        )
        collector.emit(settings)
    }
}
