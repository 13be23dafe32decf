/*
 * Draws a file picker label through w8.b: "Choose file" while uriString is null and "Change file"
 * for any non-null value.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2
import s.p0_2

internal class FilePickerButtonLabel(
    private val uriString: String?,
) : (p0_2, m_2, Int) -> Unit {
    override fun invoke(
        buttonScope: p0_2,
        composer: m_2,
        changed: Int,
    ) {
        // Skip when the composer reports that nothing read here has changed.
        if ((changed and 17) == 16) {
            // For example, changed = 16 gives 16 and 17 = 16, so z() decides; changed = 17 keeps
            // 17, and the label is always drawn.
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b(
            if (uriString == null) "Choose file" else "Change file",
            null,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070,
        )
    }
}
