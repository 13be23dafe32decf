/*
 * Picks the top bar's navigation handler and renders it through x5.f with a BackButtonLabel icon.
 * Outside edit mode, the caller's onBack is used directly. In edit mode, it instead builds a
 * handler that calls requestExitEdit with hasUnsavedEdits, showDiscardDialog and isEditing.
 */
package nl.welnonia.emborg.ui

import i0.x5

import nl.welnonia.emborg.ui.theme.OrgColors

/** Back / exit-edit navigation icon. */
internal class NavigationIconContent(
    private val hasUnsavedEdits: Boolean,
    private val isEditing: l0.a1_2,
    private val onBack: () -> Unit,
    private val showDiscardDialog: l0.a1_2,
    private val colors: OrgColors,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any { invoke(p1 as l0.m_2, (p2 as Number).toInt()); return Unit }
    fun invoke(composer: l0.m_2, changed: Int) {
        if (changed and 3 == 2 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        val composerImpl = composer as l0.q_2
        composerImpl.S(740867880)
        val navigation: () -> Unit
        if (getBooleanState(isEditing)) {
            composerImpl.S(740868363)
            // Both keys are combined with or rather than ||, so g and f each run on every pass.
            // The handler is rebuilt if either hasUnsavedEdits or isEditing is reported changed.
            val keysChanged = composerImpl.g(hasUnsavedEdits) or composerImpl.f(isEditing)
            var onClick = composerImpl.I()
            if (keysChanged || onClick === l0.l_2.a) {
                onClick = { requestExit(hasUnsavedEdits, showDiscardDialog, isEditing) }
                composerImpl.c0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            navigation = onClick as () -> Unit
            composerImpl.q(false)
        } else {
            // onBack is passed through unwrapped, so no handler is built or stored outside edit
            // mode.
            navigation = onBack
        }
        composerImpl.q(false)
        x5.f(
            navigation, null, false, null,
            t0.f_2.b(740734401, BackButtonLabel(colors, isEditing), composerImpl),
            composerImpl, 196608, 30,
        )
    }

    private companion object {
        fun requestExit(hasUnsavedEdits: Boolean, showDiscardDialog: l0.a1_2, isEditing: l0.a1_2) {
            requestExitEdit(hasUnsavedEdits, showDiscardDialog, isEditing)
        }
    }
}
