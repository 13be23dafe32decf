/*
 * Carries a boolean and two k0.a1_2 holders as a no-argument action in the org viewer. Variant 0
 * calls toggleState and any other variant calls toggleEditMode, each with the flag and both
 * holders in the same order.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function0;

public final class ToggleActionLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    /**
     * Fixed at construction, so each instance always toggles with the same flag value.
     */
    public final boolean flag;
    public final k0.a1_2 firstState;
    public final k0.a1_2 secondState;

    public ToggleActionLambda(boolean flag, k0.a1_2 firstState, k0.a1_2 secondState, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OrgViewerScreenKt$OrgViewerScreen$11$2.toggleState(this.flag, this.firstState, this.secondState);
            // Any variant other than 0 switches edit mode.
            default:
                return OrgViewerScreenKt.toggleEditMode(this.flag, this.firstState, this.secondState);
        }
    }
}
