/*
 * Pairs a Function0 action with a k0.a1_2 holder as a no-argument action. Variants 0 and 1 hand
 * both to the overflow-menu rename or delete helper, and any other variant hands them to the task
 * editor's confirmAndRun.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function0;

public final class EntryMenuActionLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final Function0 action;
    public final k0.a1_2 state;

    public EntryMenuActionLambda(Function0 action, k0.a1_2 state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Set in every branch and returned once after the switch; the default branch ensures it is
        // always assigned.
        Object result;
        switch (this.variant) {
            case 0:
                result = FileListScreenKt$EntryOverflowMenu$2$4.dismissAndRename(this.action, this.state);
                break;
            case 1:
                result = FileListScreenKt$EntryOverflowMenu$2$4.dismissAndDelete(this.action, this.state);
                break;
            // Covers every variant other than 0 and 1.
            default:
                result = TaskEditorScreenKt$TaskEditorScreen$11.confirmAndRun(this.action, this.state);
                break;
        }
        return result;
    }
}
