/*
 * Captures nothing but kind, and returns the result of one of three argument-free functions. Kind
 * 0 calls JournalScreenKt.emptyAction, kind 1 calls OrgViewerScreenKt.isNiceViewEnabled, and any
 * other kind calls OrgViewerScreenKt.noOp.
 */
package nl.welnonia.emborg.ui;

import p4.a;

// Shared no-argument lambda; kind selects which function is invoked.
public final class JournalOrgViewerLambda implements a {
    public final int kind;

    public JournalOrgViewerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object emptyAction;
        switch (this.kind) {
            case 0:
                emptyAction = JournalScreenKt.emptyAction();
                return emptyAction;
            case 1:
                emptyAction = OrgViewerScreenKt.isNiceViewEnabled();
                return emptyAction;
            default:
                emptyAction = OrgViewerScreenKt.noOp();
                return emptyAction;
        }
    }
}
