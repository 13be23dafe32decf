/*
 * Hands e6.f the onBack callback unchanged, together with content that f_2.b builds from a
 * BackIconContent over colors.
 */
package nl.welnonia.emborg.ui

import h0.e6
import k0.m_2
import k0.q_2
import nl.welnonia.emborg.ui.theme.OrgColors
import s0.f_2

internal class SettingsTopBarNavigation(
    private val onBack: Function0<Unit>,
    private val colors: OrgColors,
) : (m_2, Int) -> Unit {
    override fun invoke(
        composer: m_2,
        changed: Int,
    ) {
        // Skip when the composer reports that nothing read here has changed.
        if ((changed and 3) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        // A new BackIconContent is created on every call that is not skipped, and it is passed to
        // f_2.b with the fixed key -1958555274.
        e6.f(
            onBack,
            null,
            false,
            null,
            f_2.b(-1958555274, BackIconContent(colors), composer),
            composer,
            196608,
            30,
        )
    }
}
