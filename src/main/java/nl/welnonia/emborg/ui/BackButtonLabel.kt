/*
 * Draws the back-arrow icon from a_2.p() in colors.onBackground. Its description text is chosen
 * from isEditing each time invoke runs.
 */
package nl.welnonia.emborg.ui

import i0.i4_2

import nl.welnonia.emborg.ui.theme.OrgColors

import t4.a_2

/** Back arrow icon, described as "Discard" while editing. */
internal class BackButtonLabel(
    private val colors: OrgColors,
    private val isEditing: l0.a1_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any { invoke(p1 as l0.m_2, (p2 as Number).toInt()); return Unit }
    fun invoke(composer: l0.m_2, changed: Int) {
        if (changed and 3 == 2 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        // isEditing is read on every call, so the label follows the state without this object
        // being rebuilt.
        i4_2.b(a_2.p(), if (getBooleanState(isEditing)) "Discard" else "Back", null, colors.onBackground, composer, 0, 4)
    }
}
