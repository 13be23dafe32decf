/*
 * Bundles a flag, an action and a state holder so that a later no-argument invoke() can pass them
 * to one of two back-press handlers chosen by kind.
 */
package nl.welnonia.emborg.ui;

import p4.a;

public final class PickerActionCall implements a {
    // Selects which of the wrapped calls invoke() makes: 0 = file picker, otherwise task editor.
    public final int kind;
    public final boolean flag;
    public final a action;
    public final k0.a1_2 state;

    public PickerActionCall(boolean flag, a action, k0.a1_2 state, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches receive the same three fields in the same order, so only the called
        // function differs.
        switch (kind) {
            case 0:
                return FilePickerScreensKt$FileUriPickerScreen$3$2.handleBackPress(flag, action, state);
            default:
                return TaskEditorScreenKt.onBackRequested(flag, action, state);
        }
    }
}
