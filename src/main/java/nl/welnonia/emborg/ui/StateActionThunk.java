/*
 * Turns one captured state into a no-argument action, with kind picking which settings or task
 * editor function receives it. Kinds 2 to 7 pair a show and a hide for the scheduled picker, the
 * deadline picker and the repeat dialog.
 */
package nl.welnonia.emborg.ui;

import r4.a_2;

// No-argument callback acting on a single state; kind selects the action.
public final class StateActionThunk implements a_2 {
    public final int kind;
    public final l0.a1_2 state;

    public StateActionThunk(int kind, l0.a1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsScreenKt.hideArchiveMessage(this.state);
            case 1:
                return SettingsScreenKt.clearMessage(this.state);
            case 2:
                return TaskEditorScreenKt.showScheduledPicker(this.state);
            case 3:
                return TaskEditorScreenKt.hideScheduledPicker(this.state);
            case 4:
                return TaskEditorScreenKt.showDeadlinePicker(this.state);
            case 5:
                return TaskEditorScreenKt.hideDeadlinePicker(this.state);
            case 6:
                return TaskEditorScreenKt.showRepeatDialog(this.state);
            // Kind 7 lands here, and so does every kind above 7 or below 0.
            default:
                return TaskEditorScreenKt.hideRepeatDialog(this.state);
        }
    }
}
