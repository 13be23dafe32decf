/*
 * Pairs a Function0 with a MutableState and invokes one of three handlers with them. Variants 0
 * and 1 choose the rename or delete click in the entry overflow menu, and any other variant
 * chooses the task editor confirm handler. Each handler receives action before state.
 */
package nl.welnonia.emborg.ui;

import l0.MutableState;

import r4.Function0;

public final class ScreenThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final Function0 action;

    public final MutableState state;

    public ScreenThunk(Function0 action, MutableState state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FileListScreenKt$EntryOverflowMenu$2$4.onRenameClick(this.action, this.state);
            case 1:
                return FileListScreenKt$EntryOverflowMenu$2$4.onDeleteClick(this.action, this.state);
            default:
                return TaskEditorScreenKt$TaskEditorScreen$11.onConfirm(this.action, this.state);
        }
    }
}
