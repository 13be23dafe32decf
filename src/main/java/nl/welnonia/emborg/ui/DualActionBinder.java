/*
 * Holds two actions and flags for the file list screen. On each invoke it forwards them, with the
 * composer and change flags, to the empty-state content for kind 0 or the no-access content
 * otherwise.
 */
package nl.welnonia.emborg.ui;

import r4.a_2;

// Recompose callback for file list content with two actions; kind selects the content.
public final class DualActionBinder implements r4.e_2 {
    public final int kind;
    public final a_2 firstAction;
    public final a_2 secondAction;
    public final int flags;

    public DualActionBinder(a_2 firstAction, a_2 secondAction, int flags, int kind) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        l0.m_2 composer = (l0.m_2) composerObj;
        // Null or non-Integer change flags make this unboxing throw.
        int changed = (Integer) changedObj;
        switch (kind) {
            case 0:
                return FileListScreenKt.recomposeEmptyState(this.firstAction, this.secondAction, this.flags, composer, changed);
            default:
                return FileListScreenKt.recomposeNoAccessState(this.firstAction, this.secondAction, this.flags, composer, changed);
        }
    }
}
