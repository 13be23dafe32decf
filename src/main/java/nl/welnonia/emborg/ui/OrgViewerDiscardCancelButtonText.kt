/*
 * Hands "Cancel" and the composer to w8.b; it is a separate object from OrgViewerCancelButtonText,
 * although both pass the same text.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2
import s.p0_2

internal object OrgViewerDiscardCancelButtonText : (p0_2, m_2?, Int) -> Unit {
    override fun invoke(scope: p0_2, composer: m_2?, changed: Int) {
        // changed 0 masks to 0 and goes straight to w8.b, while 16 masks to 16 and asks z() first.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
    }
}
