/*
 * Captures a preferences manager, a callback and flags. On each invoke it passes them, with the
 * composer and change flags, to either the agenda or the task list recompose function.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.PreferencesManager;

// Recompose callback for the agenda (kind 0) or task list (otherwise) screen.
public final class AgendaListBinder implements r4.e_2 {
    public final int kind;
    public final PreferencesManager preferencesManager;
    public final r4.e_2 callback;
    public final int flags;

    public AgendaListBinder(PreferencesManager preferencesManager, r4.e_2 callback, int flags, int kind) {
        this.kind = kind;
        this.preferencesManager = preferencesManager;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        l0.m_2 composer = (l0.m_2) composerObj;
        // Unboxing throws if the change flags are null or not an Integer.
        int changed = (Integer) changedObj;
        switch (kind) {
            case 0:
                return AgendaScreenKt.recomposeAgendaScreen(this.preferencesManager, this.callback, this.flags, composer, changed);
            // Every kind except 0 goes to the task list.
            default:
                return TaskListScreenKt.recomposeTaskListScreen(this.preferencesManager, this.callback, this.flags, composer, changed);
        }
    }
}
