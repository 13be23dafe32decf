/*
 * Carries a w_2 scope, a Context, an f7 value, a path String and six MutableStates, and on a
 * no-argument call passes all ten, in one fixed order, to a save handler. Variant 0 calls save
 * from the viewer's handler group and variant 1 calls onSaveEdit. The two constructors take the
 * same number of parameters and each fixes its variant; they differ in where the first
 * MutableState sits in the parameter list.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import c5.w_2;

import i0.f7;

import l0.MutableState;

import r4.Function0;

public final class OrgViewerComposeThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final w_2 scope;

    public final Context context;

    public final f7 snackbarState;

    public final String path;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public final MutableState fourthState;

    public final MutableState fifthState;

    public final MutableState sixthState;

    /**
     * In this variant 0 form, the MutableState arguments follow the path in the same order they
     * are later passed on.
     */
    public OrgViewerComposeThunk(w_2 scope, Context context, f7 snackbarState, String path, MutableState mutableState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState) {
        this.variant = 0;
        this.scope = scope;
        this.context = context;
        this.snackbarState = snackbarState;
        this.path = path;
        this.firstState = mutableState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override // r4.Function0
    public final Object invoke() {
        int variant = this.variant;
        // Both branches pass these ten locals in the same order, so firstState through sixthState
        // always land in the same positions for either handler.
        MutableState fifthState = this.fifthState;
        MutableState sixthState = this.sixthState;
        w_2 scope = this.scope;
        Context context = this.context;
        f7 snackbarState = this.snackbarState;
        String str = this.path;
        MutableState mutableState = this.firstState;
        MutableState mutableState2 = this.secondState;
        MutableState mutableState3 = this.thirdState;
        MutableState mutableState4 = this.fourthState;
        switch (variant) {
            case 0:
                return OrgViewerScreenKt$OrgViewerScreen$13$3.save(scope, context, snackbarState, str, mutableState, mutableState2, mutableState3, mutableState4, fifthState, sixthState);
            default:
                return OrgViewerScreenKt$OrgViewerScreen$8.onSaveEdit(scope, context, snackbarState, str, mutableState, mutableState2, mutableState3, mutableState4, fifthState, sixthState);
        }
    }

    /**
     * In this variant 1 form, the first MutableState comes before the scope, yet it is stored in
     * firstState, so invoke passes it in the same position as in variant 0.
     */
    public OrgViewerComposeThunk(MutableState mutableState, w_2 scope, Context context, f7 snackbarState, String path, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState) {
        this.variant = 1;
        this.firstState = mutableState;
        this.scope = scope;
        this.context = context;
        this.snackbarState = snackbarState;
        this.path = path;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }
}
