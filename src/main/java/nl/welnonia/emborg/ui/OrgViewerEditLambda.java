/*
 * Captures a scope, snackbar, path, context and six k0.a1_2 holders for one of two edit actions in
 * the org viewer. The first constructor fixes variant 0, which saves the edit; the second fixes
 * variant 1, which confirms it. Both helpers receive all ten fields in the same order.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import h0.r7;

import kotlin.jvm.functions.Function0;

public final class OrgViewerEditLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final a5.w_2 scope;
    public final r7 snackbar;
    public final String path;
    public final Context context;
    /**
     * Filled from the first parameter in one constructor and from the fifth in the other; invoke()
     * always passes it fifth.
     */
    public final k0.a1_2 firstState;
    public final k0.a1_2 secondState;
    public final k0.a1_2 thirdState;
    public final k0.a1_2 fourthState;
    public final k0.a1_2 fifthState;
    public final k0.a1_2 sixthState;

    /**
     * Fixes variant 0; fields follow the parameter order exactly.
     */
    public OrgViewerEditLambda(a5.w_2 scope, r7 snackbar, String path, Context context, k0.a1_2 firstState, k0.a1_2 secondState, k0.a1_2 thirdState, k0.a1_2 fourthState, k0.a1_2 fifthState, k0.a1_2 sixthState) {
        this.variant = 0;
        this.scope = scope;
        this.snackbar = snackbar;
        this.path = path;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Every field is passed, and the ten-argument order is identical in both branches.
                return OrgViewerScreenKt$OrgViewerScreen$11$3.saveEdit(this.scope, this.snackbar, this.path, this.context, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState);
            default:
                return OrgViewerScreenKt$OrgViewerScreen$6.confirmEdit(this.scope, this.snackbar, this.path, this.context, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState);
        }
    }

    /**
     * Fixes variant 1; firstState is taken first, but still reaches confirmEdit in fifth place,
     * after scope, snackbar, path and context.
     */
    public OrgViewerEditLambda(k0.a1_2 firstState, a5.w_2 scope, r7 snackbar, String path, Context context, k0.a1_2 secondState, k0.a1_2 thirdState, k0.a1_2 fourthState, k0.a1_2 fifthState, k0.a1_2 sixthState) {
        this.variant = 1;
        this.firstState = firstState;
        this.scope = scope;
        this.snackbar = snackbar;
        this.path = path;
        this.context = context;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }
}
