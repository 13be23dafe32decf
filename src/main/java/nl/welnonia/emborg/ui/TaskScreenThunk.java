/*
 * Binds a String to a MutableState and applies it on a no-argument call. Variant 0 passes the pair
 * to selectPriority in the task editor, and any other variant passes it to selectFilter in the
 * task list. Both targets receive value first and state second.
 */
package nl.welnonia.emborg.ui;

import l0.MutableState;

import r4.Function0;

public final class TaskScreenThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final String value;

    public final MutableState state;

    public TaskScreenThunk(String value, MutableState state, int variant) {
        this.variant = variant;
        this.value = value;
        this.state = state;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$3.selectPriority(this.value, this.state);
            default:
                return TaskListScreenKt$TaskListScreen$3.selectFilter(this.value, this.state);
        }
    }
}
