/*
 * Hands the sentence saying that DONE or CANCELLED tasks move, subtree and all, to the archive
 * file, together with the composer, to w8.b.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2

internal object SettingsArchiveMessage : (m_2?, Int) -> Unit {
    override fun invoke(composer: m_2?, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        // The two literals are joined into one string before the call, so the text reaches w8.b
        // whole.
        w8.b(
            "Every DONE or CANCELLED task in your org folder"
            + " will be moved, subtree and all, to the archive file.",
            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070,
        )
    }
}
