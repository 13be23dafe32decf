/*
 * Holds one y0_2 state and, on each invoke, returns what the agenda screen's reader gives for it
 * when kind is 0. For any other kind it uses the task list screen's reader.
 */
package nl.welnonia.emborg.ui;

import l0.y0_2;

import r4.a_2;

// Reads a state value for the agenda (kind 0) or task list screen.
public final class StateProvider implements a_2 {
    public final int kind;
    public final y0_2 state;

    public StateProvider(y0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AgendaScreenKt$AgendaScreen$2$2.currentValue(this.state);
            default:
                return TaskListScreenKt$TaskListScreen$2$2.currentValue(this.state);
        }
    }
}
