package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2

/** Title of the dialog shown when the file was changed elsewhere. */
internal object OrgViewerFileChangedTitle : (m_2?, Int) -> Unit {
    override fun invoke(composer: m_2?, changed: Int) {
        // Two-bit check here, as there is no scope parameter: bit 1 set, bit 0 clear allows
        // skipping.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b("File changed", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
    }
}
