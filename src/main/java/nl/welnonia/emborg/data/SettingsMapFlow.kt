/*
 * Maps a Preferences flow to a cold Flow of ReminderSettings: each collect wraps the downstream
 * collector in a SettingsMapCollector, so every upstream emission is converted.
 */
package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsMapFlow(private val upstream: Flow<Preferences>) 
        : Flow<ReminderSettings> {
    override suspend fun collect(collector: FlowCollector<ReminderSettings>) {
        upstream.collect(SettingsMapCollector(collector))
    }
}
