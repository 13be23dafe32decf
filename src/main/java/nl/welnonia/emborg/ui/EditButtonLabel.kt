/*
 * Renders the fixed text "Edit" in colors.onBackground as the label of the button that enters edit
 * mode. Unlike the Save label, it passes no k2.k_2.h value.
 */
package nl.welnonia.emborg.ui

import i0.j8

import nl.welnonia.emborg.ui.theme.OrgColors

import t.p0_2

internal class EditButtonLabel(
    private val colors: OrgColors,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any { invoke(p1 as p0_2, p2 as l0.m_2, (p3 as Number).toInt()); return Unit }
    fun invoke(textButton: p0_2, composer: l0.m_2, changed: Int) {
        if (changed and 0x11 == 16 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        j8.b(
            "Edit", null, colors.onBackground, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 131066,
        )
    }
}
