/*
 * Exposes clearing the stored archive URI as a suspending action called like a function.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

/** Clear the saved archive URI. */
class ClearArchiveUriAction(
    private val preferencesManager: PreferencesManager,
) {
    suspend operator fun invoke() {
        preferencesManager.clearArchiveUri()
    }
}
