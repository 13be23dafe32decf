/*
 * Draws the button slot of the edit-conflict dialog as a Compose lambda. It remembers one dismiss
 * callback, which sets the shared dialog-visibility state to false, and passes it to x5.i with
 * fixed content. Because the callback is created once and then reused, recompositions keep the
 * same instance.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import i0.x5

/** Button slot of the edit-conflict dialog; clicking it closes the dialog. */
internal class EditConflictDialogHost(private val showEditConflictDialog: MutableState<Boolean>) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the body is
        // skipped and the earlier output stays.
        if ((changed and 0x3) == 0x2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        composer.startReplaceableGroup(1713301081)
        var dismissEditConflict = composer.rememberedValue()

        // The callback is created only on the first composition; after that the stored instance is
        // read back.
        if (dismissEditConflict == Composer.Empty) {
            dismissEditConflict = { showEditConflictDialog.value = false }
            composer.updateRememberedValue(dismissEditConflict)
        }
        composer.endReplaceableGroup()
        x5.i(
            dismissEditConflict as () -> Unit,
            null,
            false,
            null,
            null,
            null,
            `ComposableSingletons$OrgViewerScreenKt`.`lambda-2`,
            composer,
            0x30000006,
            0x1fe
        )
    }
}
