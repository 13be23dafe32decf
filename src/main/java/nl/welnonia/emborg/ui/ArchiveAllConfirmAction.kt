/*
 * Supplies e6.i with a cached action that first calls setShowArchiveAllConfirm with false and then
 * runs settingsScreenArchiveAllDoneTasks with both URI holders, the scope, the context and the
 * isArchivingAll and archiveAllResult holders. The action is read back with I() and kept across
 * calls. It is replaced only when a tracked input changes or when nothing has been stored yet.
 */
package nl.welnonia.emborg.ui

import a5.w_2
import android.content.Context
import h0.e6
import k0.a1_2
import k0.l_2
import k0.m_2
import k0.n2_2
import k0.q_2

internal class ArchiveAllConfirmAction(
    private val folderUriString: n2_2<String?>,
    private val archiveUriString: n2_2<String?>,
    private val scope: w_2,
    private val context: Context,
    private val showArchiveAllConfirm: a1_2<Boolean>,
    private val isArchivingAll: a1_2<Boolean>,
    private val archiveAllResult: a1_2<String?>,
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
        composerImpl.S(-1412429360)
        // The remembered action is rebuilt whenever one of its captured inputs changes.
        val invalid =
            composerImpl.f(folderUriString) or
                // `or` does not short-circuit, so all four checks run on every call; with `||` the
                // later calls would be skipped once an earlier one returned true.
                composerImpl.f(archiveUriString) or
                composerImpl.h(scope) or
                composerImpl.h(context)
        var cached = composerImpl.I()
        // Only the two URI holders, scope and context are tracked; the three a1_2 holders in a
        // stored action stay as first captured until one of those four inputs changes.
        if (invalid || cached === l_2.a) {
            val onConfirmAction = {
                setShowArchiveAllConfirm(showArchiveAllConfirm, false)
                settingsScreenArchiveAllDoneTasks(
                    scope,
                    folderUriString,
                    archiveUriString,
                    isArchivingAll,
                    context,
                    archiveAllResult,
                )
            }
            composerImpl.c0(onConfirmAction)
            cached = onConfirmAction
        }
        @Suppress("UNCHECKED_CAST")
        val onConfirm = cached as () -> Unit
        composerImpl.q(false)
        e6.i(
            onConfirm,
            null,
            false,
            null,
            null,
            null,
            `ComposableSingletons$SettingsScreenKt`.INSTANCE.`getLambda_1$app_release`(),
            composerImpl,
            805306368,
            510,
        )
    }
}
