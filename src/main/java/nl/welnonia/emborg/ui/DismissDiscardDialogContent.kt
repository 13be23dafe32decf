/*
 * Builds the discard dialog's dismiss button. Its click handler only sets showDiscardDialog to
 * false and leaves edit mode and the edits untouched.
 */
package nl.welnonia.emborg.ui

import i0.x5

/** Dismiss button of the discard dialog; only closes the dialog. */
internal class DismissDiscardDialogContent(
    private val showDiscardDialog: l0.a1_2,
) : Function2<Any?, Any?, Any?> {
    /**
     * Casts the untyped arguments to the composer and an Int flag word; arguments of any other
     * type throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any { invoke(p1 as l0.m_2, (p2 as Number).toInt()); return Unit }
    fun invoke(composer: l0.m_2, changed: Int) {
        if (changed and 3 == 2 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        val composerImpl = composer as l0.q_2
        composerImpl.S(1713317428)
        var onClick = composerImpl.I()
        if (onClick === l0.l_2.a) {
            onClick = { dismissDiscardDialog(showDiscardDialog) }
            composerImpl.c0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismissRequest = onClick as () -> Unit
        composerImpl.q(false)
        x5.i(
            onDismissRequest, null, false, null, null, null,
            `ComposableSingletons$OrgViewerScreenKt`.`lambda-6`,
            composerImpl, 805306374, 510,
        )
    }

    private companion object {
        fun dismissDiscardDialog(showDiscardDialog: l0.a1_2) { setShowDiscardDialog(showDiscardDialog, false) }
    }
}
