/*
 * Turns each upstream Preferences snapshot into the stored last-check millis, emitting null while
 * unset, including after notificationsEnabledEdit removes the key.
 */
package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The reminders' last-check time (millis), or null if it's never been set.
 */
class LastCheckFlow(private val upstream: Flow<Preferences>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(LastCheckCollector(collector))
    }
}
