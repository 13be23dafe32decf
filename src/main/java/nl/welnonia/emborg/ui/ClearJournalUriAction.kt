/*
 * Exposes clearing the stored journal URI as a suspending action called like a function.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

/** Clear the saved journal URI. */
class ClearJournalUriAction(
    private val preferencesManager: PreferencesManager,
) {
    suspend operator fun invoke() {
        preferencesManager.clearJournalUri()
    }
}
