/*
 * Turns two captured states into a no-argument action. Kind picks a journal dialog dismissal, a
 * viewer edit discard, or a task editor confirm or cancel, and each receives both states in the
 * same order.
 */
package nl.welnonia.emborg.ui;

import r4.a_2;

// No-argument callback acting on two states; kind selects the action.
public final class DualStateThunk implements a_2 {
    public final int kind;
    public final l0.a1_2 firstState;
    public final l0.a1_2 secondState;

    public DualStateThunk(l0.a1_2 firstState, l0.a1_2 secondState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JournalScreenKt$JournalScreen$2$2.dismissDialog(this.firstState, this.secondState);
            case 1:
                return OrgViewerScreenKt$OrgViewerScreen$11.discardEdits(this.firstState, this.secondState);
            case 2:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.confirmSelection(this.firstState, this.secondState);
            // Kind 3 and any unmatched value cancel. Swapping firstState and secondState at
            // construction would swap their roles in every handler.
            default:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.cancelSelection(this.firstState, this.secondState);
        }
    }
}
