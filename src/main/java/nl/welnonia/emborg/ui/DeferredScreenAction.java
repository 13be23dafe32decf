/*
 * Captures three objects and later runs one screen action with them when invoke is called with no
 * arguments. The four-argument constructor takes variant 0 or 1, which route to the two onConfirm
 * handlers with target and value cast back to j3_2 and MutableState. The three-argument
 * constructor fixes variant 2, where target and value hold the e1_2 and the String passed to
 * copyCodeToClipboard.
 */
package nl.welnonia.emborg.ui;

import i0.j3_2;

import l0.MutableState;

import r4.Function0;

import x1.e1_2;

public final class DeferredScreenAction implements r4.Function0 {

    public final Object target;

    public final MutableState state;

    public final Object value;

    // selects which lambda body invoke runs
    public final int variant;

    public DeferredScreenAction(j3_2 pickerState, MutableState state, MutableState otherState, int variant) {
        this.variant = variant;
        this.target = pickerState;
        this.state = state;
        this.value = otherState;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TaskEditorScreenKt$TaskEditorScreen$14.onConfirm((j3_2)this.target, this.state, (MutableState)this.value);
            case 1:
                return TaskEditorScreenKt$TaskEditorScreen$18.onConfirm((j3_2)this.target, this.state, (MutableState)this.value);
            default:
                return OrgViewerScreenKt.copyCodeToClipboard((e1_2)this.target, (String)this.value, this.state);
        }
    }

    public DeferredScreenAction(e1_2 clipboard, String value, MutableState state) {
        // Fixed to 2 so that invoke reaches the default branch, whose casts match the e1_2 and
        // String stored here.
        this.variant = 2;
        this.target = clipboard;
        this.value = value;
        this.state = state;
    }
}
