/*
 * Hands the fixed text "Back" and the composer to w8.b unless the early return fires.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2
import s.p0_2

internal object OrgViewerBackButtonText : (p0_2, m_2?, Int) -> Unit {
    override fun invoke(scope: p0_2, composer: m_2?, changed: Int) {
        // Enters only when bit 4 of changed is set and bit 0 is clear: changed 16 enters, 17 does
        // not.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b("Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
    }
}
