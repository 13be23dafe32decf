/*
 * Each time it runs past the early return, it hands the composer and c_2.c(w0.n_2.a, 32f) to
 * s.c_2.a.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.a
import k0.m_2
import k0.q_2

internal object OrgViewerItemSpacer : (a, m_2?, Int) -> Unit {
    override fun invoke(scope: a, composer: m_2?, changed: Int) {
        // changed 16 enters this check and may return early; 17 does not and goes straight to the
        // call.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        s.c_2.a(composer, c_2.c(w0.n_2.a, 32f))
    }
}
