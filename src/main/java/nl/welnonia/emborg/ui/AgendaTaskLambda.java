/*
 * Forwards a two-argument invoke to one of two screen recompose functions, along with the
 * preferences, content and flags captured at construction. The kind field picks the function: 0
 * selects the agenda screen, and any other value selects the task list screen.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.PreferencesManager;

// Shared composable lambda; kind selects which screen is recomposed.
public final class AgendaTaskLambda implements p4.e_2 {
    public final int kind;
    public final PreferencesManager preferences;
    public final int flags;
    public final p4.e_2 content;

    public AgendaTaskLambda(PreferencesManager preferencesManager, p4.e_2 content, int flags, int kind) {
        this.kind = kind;
        this.preferences = preferencesManager;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object result;
        switch (this.kind) {
            case 0:
                // The first argument must be a k0.m_2 and the second an Integer. Otherwise the
                // casts throw ClassCastException, and a null second argument throws
                // NullPointerException when it is unboxed.
                result = AgendaScreenKt.recomposeAgendaScreen(this.preferences, this.content, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return result;
            default:
                result = TaskListScreenKt.recomposeTaskListScreen(this.preferences, this.content, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return result;
        }
    }
}
