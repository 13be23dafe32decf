/*
 * Wraps one k0.y0_2 holder as a one-argument update. Variant 0 records an edit view size from a
 * q2.j_2, and any other variant sets a task's progress from a slider Float.
 */
package nl.welnonia.emborg.ui;

import k0.y0_2;

import kotlin.jvm.functions.Function1;

public final class ValueChangeLambda implements Function1 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final y0_2 state;

    public ValueChangeLambda(y0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                y0_2 editViewSize = this.state;
                q2.j_2 size = (q2.j_2) obj;
                return OrgViewerScreenKt$OrgViewerScreen$13.updateViewSize(editViewSize, size);
            default:
                y0_2 progressValue = this.state;
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Float one.
                float sliderValue = (Float) obj;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$6.setProgressValue(progressValue, sliderValue);
        }
    }
}
