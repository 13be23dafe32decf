/*
 * Hands the sentence asking whether to overwrite a file changed elsewhere, together with the
 * composer, to w8.b unless the early return fires.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2

internal object OrgViewerFileChangedMessage : (m_2?, Int) -> Unit {
    override fun invoke(composer: m_2?, changed: Int) {
        // Uses the same two-bit test as the other scope-less texts; when it holds, composer must
        // be a q_2, and its z() decides whether w8.b is skipped.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b(
            "This file was changed elsewhere since you started editing. Overwrite it with your changes anyway?",
            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070,
        )
    }
}
