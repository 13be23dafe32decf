/*
 * Runs one stored action on the captured y0_2 state when invoked with no arguments. Kind 0 calls
 * the agenda screen's incrementRefreshTrigger, and every other kind calls the task list screen's
 * onTopBarAction.
 */
package nl.welnonia.emborg.ui;

import k0.y0_2;

import p4.a;

// Shared no-argument lambda; kind selects which function is invoked.
public final class AgendaTaskTitleLambda implements a {
    public final int kind;
    public final y0_2 state;

    public AgendaTaskTitleLambda(y0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object incrementRefreshTrigger;
        switch (this.kind) {
            case 0:
                incrementRefreshTrigger = AgendaScreenKt$AgendaScreen$2$2.incrementRefreshTrigger(this.state);
                return incrementRefreshTrigger;
            // Any kind other than 0, negative values included, lands in this branch.
            default:
                incrementRefreshTrigger = TaskListScreenKt$TaskListScreen$2$2.onTopBarAction(this.state);
                return incrementRefreshTrigger;
        }
    }
}
