/*
 * Draws the fixed text "Settings" through w8.b, passing colors.heading1 as the third argument.
 */
package nl.welnonia.emborg.ui

import h0.w8
import k0.m_2
import k0.q_2
import nl.welnonia.emborg.ui.theme.OrgColors

internal class SettingsTopBarTitle(
    private val colors: OrgColors,
) : (m_2, Int) -> Unit {
    override fun invoke(
        composer: m_2,
        changed: Int,
    ) {
        // Skip when the composer reports that nothing read here has changed.
        if ((changed and 3) == 2) {
            // For example, changed = 2 gives 2 and 3 = 2, so z() decides; changed = 0 or 1 never
            // skips, and the title is drawn.
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        w8.b(
            "Settings",
            null,
            colors.heading1,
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
