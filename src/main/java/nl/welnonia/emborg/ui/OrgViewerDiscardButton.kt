/*
 * Builds a composable slot whose click handler hides the discard dialog and leaves editing mode,
 * then hands that handler and a shared content lambda to e6.i.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import h0.e6

class OrgViewerDiscardButton(
    private val isEditing: MutableState<Boolean>,
    private val showDiscardDialog: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // If the low two bits of changed equal 2 and the composer is skipping, the whole group is
    // skipped and nothing is redrawn.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    // The click handler is remembered and only rebuilt when the editing state changes.
    composer.startReplaceGroup(1713298311)
    val invalid = composer.changed(isEditing)
    var remembered = composer.rememberedValue()
    // Composer.Empty means nothing is stored yet, so the first composition always builds the
    // handler.
    if (invalid || remembered === Composer.Empty) {
      remembered = {
        resetEditAndDialogState(
            isEditing = isEditing,
            showDiscardDialog = showDiscardDialog,
        )
      }
      composer.updateRememberedValue(remembered)
    }
    @Suppress("UNCHECKED_CAST")
    val onClick = remembered as () -> Unit
    composer.endReplaceGroup()
    e6.i(
        onClick,
        null,
        false,
        null,
        null,
        null,
        `ComposableSingletons$OrgViewerScreenKt`.lambda_5,
        composer,
        805306368,
        510,
    )
  }

  companion object {
    fun resetEditAndDialogState(
        isEditing: MutableState<Boolean>,
        showDiscardDialog: MutableState<Boolean>,
    ) {
      // Both flags become false, so calling this again changes nothing.
      showDiscardDialog.value = false
      isEditing.value = false
    }
  }
}
