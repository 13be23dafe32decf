package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2
import nl.welnonia.emborg.ui.theme.OrgColors
import s.p0_2

internal class FilePickerClearButtonLabel(
    private val colors: OrgColors,
) : (p0_2, m_2, Int) -> Unit {
    override fun invoke(
        buttonScope: p0_2,
        composer: m_2,
        changed: Int,
    ) {
        // Skip when the composer reports that nothing read here has changed.
        if ((changed and 17) == 16) {
            // Skipping is considered only when bit 4 is set and bit 0 is clear; changed = 16
            // qualifies, but 17 and 0 do not.
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b(
            "Clear",
            null,
            colors.todoKeyword,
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
            6,
            0,
            131066,
        )
    }
}
