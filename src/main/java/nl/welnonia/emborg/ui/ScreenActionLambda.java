/*
 * Invokes one of four argument-free actions on the same pair of captured k0.a1_2 values: closing
 * journal search (0), resetting viewer edit and dialog state (1), resetting the scheduled date
 * (2), or, for any other kind, resetting the deadline. First and second are passed through in
 * their stored order, so callers must supply them in the order each target expects.
 */
package nl.welnonia.emborg.ui;

import p4.a;

// Shared no-argument lambda; kind selects which function is invoked.
public final class ScreenActionLambda implements a {
    public final int kind;
    public final k0.a1_2 first;
    public final k0.a1_2 second;

    public ScreenActionLambda(k0.a1_2 first, k0.a1_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JournalScreenKt$JournalScreen$2$2.closeSearch(this.first, this.second);
            case 1:
                return OrgViewerScreenKt$OrgViewerScreen$9.resetEditAndDialogState(this.first, this.second);
            case 2:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.resetScheduled(this.first, this.second);
            default:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.resetDeadline(this.first, this.second);
        }
    }
}
