/*
 * Captures a boolean and two MutableStates for leaving a mode in the Org viewer: variant 0 calls
 * requestExit and any other variant calls exitEditMode. Both receive flag first, then state and
 * otherState in constructor order, so swapping the two state arguments at construction swaps their
 * roles.
 */
package nl.welnonia.emborg.ui;

import l0.MutableState;

import r4.Function0;

public final class OrgViewerThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final boolean flag;

    public final MutableState state;

    public final MutableState otherState;

    public OrgViewerThunk(boolean flag, MutableState mutableState, MutableState otherState, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.state = mutableState;
        this.otherState = otherState;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OrgViewerScreenKt$OrgViewerScreen$13$2.requestExit(this.flag, this.state, this.otherState);
            default:
                return OrgViewerScreenKt.exitEditMode(this.flag, this.state, this.otherState);
        }
    }
}
