/*
 * Passes displayTitle and colors.heading1 to j8.b, with every other argument fixed.
 */
package nl.welnonia.emborg.ui

import i0.j8

import nl.welnonia.emborg.ui.theme.OrgColors

/** Screen title text in the top app bar. */
internal class TitleContent(
    private val displayTitle: String,
    private val colors: OrgColors,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any { invoke(composer as l0.m_2, (changed as Number).toInt()); return Unit }
    fun invoke(composer: l0.m_2, changed: Int) {
        // When changed and 3 equals 2 and z() is true, N is called and no text is emitted. For
        // example, changed = 6 gives 2 and may skip, while changed = 7 gives 3 and always renders.
        if (changed and 3 == 2 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        j8.b(
            displayTitle, null, colors.heading1, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer,
            0, 3072, 122874,
        )
    }
}
