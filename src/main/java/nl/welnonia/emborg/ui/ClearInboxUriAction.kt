/*
 * Exposes clearing the stored inbox URI as a suspending action called like a function.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.data.PreferencesManager

/** Clear the saved inbox URI. */
class ClearInboxUriAction(
    private val preferencesManager: PreferencesManager,
) {
    suspend operator fun invoke() {
        preferencesManager.clearInboxUri()
    }
}
