/*
 * Gives one no-argument dismiss action over a single k0.a1_2 holder. The variant picks which
 * helper receives the holder: cases 0 and 1 go to SettingsScreenKt, and cases 2 to 6 and the
 * default go to TaskEditorScreenKt. No variant reads anything beyond the stored holder.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final k0.a1_2 state;

    /**
     * The variant is taken as given; there is no range check.
     */
    public DialogDismissAction(int variant, k0.a1_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                k0.a1_2 isArchiving = this.state;
                return SettingsScreenKt.hideArchiveAllDialog(isArchiving);
            case 1:
                k0.a1_2 archiveMessage = this.state;
                return SettingsScreenKt.clearArchiveMessage(archiveMessage);
            case 2:
                k0.a1_2 unsavedDialogAction = this.state;
                return TaskEditorScreenKt.dismissUnsavedDialog(unsavedDialogAction);
            case 3:
                k0.a1_2 showConflictDialog = this.state;
                return TaskEditorScreenKt.dismissConflictDialog(showConflictDialog);
            case 4:
                k0.a1_2 saveErrorMessage = this.state;
                return TaskEditorScreenKt.dismissSaveError(saveErrorMessage);
            case 5:
                k0.a1_2 showDiscardDialog = this.state;
                return TaskEditorScreenKt.dismissDiscardDialog(showDiscardDialog);
            case 6:
                k0.a1_2 showSchedulePicker = this.state;
                return TaskEditorScreenKt.dismissScheduledPicker(showSchedulePicker);
            // Reached for variant 7 and for any value outside 0 to 6, so a wrong variant still
            // dismisses the deadline picker.
            default:
                k0.a1_2 showDeadlinePicker = this.state;
                return TaskEditorScreenKt.dismissDeadlinePicker(showDeadlinePicker);
        }
    }
}
