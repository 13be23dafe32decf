/*
 * Bundles a flag, an action and a state so they can be handed on as a single no-argument invoke.
 * Invoke forwards all three unchanged to the file picker click handler when kind is 0, and to the
 * task editor toggle handler otherwise.
 */
package nl.welnonia.emborg.ui;

import r4.a_2;

// No-argument callback; kind selects which screen handler runs.
public final class DispatchingThunk implements a_2 {
    public final int kind;
    public final boolean flag;
    public final a_2 action;
    public final l0.a1_2 state;

    public DispatchingThunk(boolean flag, a_2 action, l0.a1_2 state, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FilePickerScreensKt$FileUriPickerScreen$3$2.onClick(this.flag, this.action, this.state);
            // Every kind other than 0 lands here, not only 1.
            default:
                return TaskEditorScreenKt.onToggleClick(this.flag, this.action, this.state);
        }
    }
}
