/*
 * Forwards each Preferences snapshot downstream as its folder URI value.
 */
package nl.welnonia.emborg.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FolderUriCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields null, which is still emitted.
        collector.emit(value[PreferencesManager.FOLDER_URI_KEY])
    }
}
