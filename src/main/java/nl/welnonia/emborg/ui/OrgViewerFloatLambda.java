/*
 * Binds a MutableFloatState to a one-argument handler. Variant 0 passes a j_2 argument to
 * updateEditColumnHeight in the Org viewer. Any other variant unboxes a Float and passes it to
 * onSliderValueChanged in the task editor.
 */
package nl.welnonia.emborg.ui;

import l0.MutableFloatState;

import r2.j_2;

import r4.Function1;

public final class OrgViewerFloatLambda implements r4.Function1 {

    // selects which lambda body invoke runs
    public final int variant;

    public final MutableFloatState floatState;

    public OrgViewerFloatLambda(MutableFloatState mutableFloatState, int variant) {
        this.variant = variant;
        this.floatState = mutableFloatState;
    }

    @Override // r4.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return OrgViewerScreenKt$OrgViewerScreen$15.updateEditColumnHeight(this.floatState, (j_2)obj);
            default:
                // A null argument throws NullPointerException here on unboxing.
                float value = (Float)obj;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$6.onSliderValueChanged(this.floatState, value);
        }
    }
}
