package nl.welnonia.emborg.ui

import i0.x5

/** Confirms discarding unsaved [OrgViewerScreen] edits and exiting edit mode. */
internal class DiscardDialogContent(
    private val isEditing: l0.a1_2,
    private val showDiscardDialog: l0.a1_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any { invoke(p1 as l0.m_2, (p2 as Number).toInt()); return Unit }
    fun invoke(composer: l0.m_2, changed: Int) {
        if (changed and 3 == 2 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        val composerImpl = composer as l0.q_2
        composerImpl.S(1713313095)
        val isEditingChanged = composerImpl.f(isEditing)
        var onClick = composerImpl.I()
        if (isEditingChanged || onClick === l0.l_2.a) {
            onClick = { discardEdits(showDiscardDialog, isEditing) }
            composerImpl.c0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onConfirm = onClick as () -> Unit
        composerImpl.q(false)
        x5.i(
            onConfirm, null, false, null, null, null,
            `ComposableSingletons$OrgViewerScreenKt`.`lambda-5`,
            composerImpl, 805306368, 510,
        )
    }

    private companion object {
        /**
         * Hides the dialog first and then sets isEditing to false, so one click both closes the
         * dialog and leaves edit mode.
         */
        fun discardEdits(showDiscard: l0.a1_2, editing: l0.a1_2) { setShowDiscardDialog(showDiscard, false); setBooleanState(editing, false) }
    }
}
