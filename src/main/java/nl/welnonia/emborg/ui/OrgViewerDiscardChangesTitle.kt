/*
 * Hands the fixed question "Discard changes?" and the composer to w8.b; unlike the button labels,
 * it takes no scope argument.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2

internal object OrgViewerDiscardChangesTitle : (m_2?, Int) -> Unit {
    override fun invoke(composer: m_2?, changed: Int) {
        // Masks bits 0 and 1, so changed 2 or 6 enters, while 3 or 0 does not.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b("Discard changes?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
    }
}
