/*
 * Gives e6.i a dismiss action and the content lambda from getLambda_2$app_release. The action, a
 * SingleStateAction tagged 6 over showArchiveAllConfirm, is created once, stored with c0 and read
 * back with I() afterwards. The companion offers a direct way to set the same flag to false.
 */
package nl.welnonia.emborg.ui

import h0.e6
import k0.a1_2
import k0.l_2
import k0.m_2
import k0.q_2

/**
 * Dismiss button of the archive-all confirmation. Its action is SingleStateAction with tag 6 and
 * the showArchiveAllConfirm holder.
 */
internal class ArchiveAllConfirmDialog(
    private val showArchiveAllConfirm: a1_2<Boolean>,
) : (m_2, Int) -> Unit {
    override fun invoke(
        composer: m_2,
        changed: Int,
    ) {
        // Skip when the composer reports that nothing read here has changed.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as q_2
            if (skippingComposer.z()) {
                skippingComposer.N()
                return
            }
        }
        val composerImpl = composer as q_2
        composerImpl.S(-1412423623)
        var cached = composerImpl.I()
        // Only the l_2.a check decides creation, so a different showArchiveAllConfirm holder
        // passed later is not picked up by the stored action.
        if (cached === l_2.a) {
            val dismissAction = SingleStateAction(6, showArchiveAllConfirm)
            composerImpl.c0(dismissAction)
            cached = dismissAction
        }
        @Suppress("UNCHECKED_CAST")
        val onDismiss = cached as () -> Unit
        composerImpl.q(false)
        e6.i(
            onDismiss,
            null,
            false,
            null,
            null,
            null,
            `ComposableSingletons$SettingsScreenKt`.INSTANCE.`getLambda_2$app_release`(),
            composerImpl,
            805306374,
            510,
        )
    }

    companion object {
        /**
         * Sets the flag to false, the same first step the archive-all confirm action takes before
         * starting its task.
         */
        @JvmStatic
        fun hideArchiveAllConfirm(showArchiveAllConfirm: a1_2<Boolean>) {
            setShowArchiveAllConfirm(showArchiveAllConfirm, false)
        }
    }
}
