/*
 * Applies a captured string to a captured k0.a1_2 when invoked. Kind 0 sets the task editor
 * priority, and any other kind sets the task list filter, both with the same title and state pair.
 */
package nl.welnonia.emborg.ui;

import p4.a;

// Shared no-argument lambda; kind selects which function is invoked.
public final class TaskEditorActionLambda implements a {
    public final int kind;
    public final String title;
    public final k0.a1_2 state;

    public TaskEditorActionLambda(String title, k0.a1_2 state, int kind) {
        this.kind = kind;
        this.title = title;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$3.setPriority(this.title, this.state);
            default:
                return TaskListScreenKt$TaskListScreen$3.setFilter(this.title, this.state);
        }
    }
}
