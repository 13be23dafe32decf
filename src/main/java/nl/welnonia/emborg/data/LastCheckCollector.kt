/*
 * Forwards each Preferences snapshot downstream as the last-check value written by
 * remindersLastCheckEdit.
 */
package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastCheckCollector(private val collector: FlowCollector<Long?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits null.
        collector.emit(value[PreferencesManager.NOTIFY_LAST_CHECK_KEY])
    }
}
