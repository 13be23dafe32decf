/*
 * Hands the sentence "You have unsaved changes to this file." and the composer to w8.b unless the
 * early return is taken.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2

internal object OrgViewerUnsavedChangesMessage : (m_2?, Int) -> Unit {
    override fun invoke(composer: m_2?, changed: Int) {
        // changed 2 masks to 2 and enters, while 1 masks to 1 and goes straight to w8.b.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b(
            "You have unsaved changes to this file.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 6, 0, 131070,
        )
    }
}
