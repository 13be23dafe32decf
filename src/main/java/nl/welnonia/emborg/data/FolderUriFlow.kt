/*
 * Turns each upstream Preferences snapshot into its stored folder URI, emitting null when the key
 * is missing.
 */
package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The folder URI, or null if none has been stored.
 */
class FolderUriFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Without filtering, an unchanged URI is emitted again for every snapshot.
        upstream.collect(FolderUriCollector(collector))
    }
}
