/*
 * Renders the fixed text "Save" in colors.doneKeyword, passing k2.k_2.h to j8.b, as the edit-mode
 * button label.
 */
package nl.welnonia.emborg.ui

import i0.j8

import nl.welnonia.emborg.ui.theme.OrgColors

import t.p0_2

/** Save label in the top bar while editing. */
internal class SaveButtonLabel(
    private val colors: OrgColors,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(textButton: Any?, composer: Any?, changed: Any?): Any { invoke(textButton as p0_2, composer as l0.m_2, (changed as Number).toInt()); return Unit }
    fun invoke(textButton: p0_2, composer: l0.m_2, changed: Int) {
        // The mask here is 0x11. With z() true, changed = 16 skips the body, while changed = 17
        // renders.
        if (changed and 0x11 == 16 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        j8.b(
            "Save", null, colors.doneKeyword, 0L, k2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
            196614, 0, 131034,
        )
    }
}
