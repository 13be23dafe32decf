/*
 * Invokes a scheduled-date or deadline-date handler for the task editor, or copies source text to
 * the clipboard in the viewer, depending on kind. The stateHolder and state fields are typed
 * Object because their contents differ: an n3_2 and a k0.a1_2 for kinds 0 and 1, but an f1_2 and a
 * String for any other kind.
 */
package nl.welnonia.emborg.ui;

import h0.n3_2;

import p4.a;

import w1.f1_2;

// Shared no-argument lambda; kind selects which function is invoked.
public final class TaskEditorLambda implements a {
    public final int kind;
    public final Object stateHolder;
    public final k0.a1_2 captured;
    public final Object state;

    public TaskEditorLambda(n3_2 stateHolder, k0.a1_2 captured, k0.a1_2 state, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.captured = captured;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TaskEditorScreenKt$TaskEditorScreen$14.onScheduledDateSelected((n3_2) this.stateHolder, this.captured, (k0.a1_2) this.state);
            case 1:
                return TaskEditorScreenKt$TaskEditorScreen$18.onDeadlineDateSelected((n3_2) this.stateHolder, this.captured, (k0.a1_2) this.state);
            default:
                return OrgViewerScreenKt.copySourceToClipboard((f1_2) this.stateHolder, (String) this.state, this.captured);
        }
    }

    /**
     * Clipboard constructor, fixed to kind 2 so that invoke takes the copySourceToClipboard
     * branch.
     */
    public TaskEditorLambda(f1_2 stateHolder, String state, k0.a1_2 captured) {
        this.kind = 2;
        this.stateHolder = stateHolder;
        this.state = state;
        this.captured = captured;
    }
}
