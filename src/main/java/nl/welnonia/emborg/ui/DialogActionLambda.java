/*
 * Packs three different dialog actions into one no-argument function. Each constructor fixes the
 * variant and fills the shared fields with its own types, and invoke() casts them back by variant.
 * Variant 0 confirms entry creation, variant 1 starts editing in the viewer, and variant 2 runs a
 * file-list entry action.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogActionLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    /**
     * Holds a different type per variant: Function1 for 0, k0.a1_2 for 1 and f5.d_2 for 2; the
     * casts in invoke() rely on that.
     */
    public final Object first;
    public final k0.a1_2 state;
    public final Object second;
    public final Object third;

    /**
     * Fixes variant 2, so invoke() later reads first as f5.d_2, second as FileListViewModel and
     * third as n3.a.
     */
    public DialogActionLambda(f5.d_2 first, k0.a1_2 state, FileListViewModel second, n3.a third) {
        this.variant = 2;
        this.first = first;
        this.state = state;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 onCreate = (Function1) this.first;
                Function1 onError = (Function1) this.second;
                k0.a1_2 isSubmitting = (k0.a1_2) this.third;
                return FileListScreenKt$CreateEntryDialog$1.confirmCreate(onCreate, onError, this.state, isSubmitting);
            case 1:
                // The parameters of the variant 1 constructor arrive as state, third, first,
                // second, and beginEditing receives them in that same order.
                k0.a1_2 displayState = (k0.a1_2) this.third;
                k0.a1_2 editStartRow = (k0.a1_2) this.first;
                k0.a1_2 editStartCol = (k0.a1_2) this.second;
                return OrgViewerScreenKt$OrgViewerScreen$11$3.beginEditing(this.state, displayState, editStartRow, editStartCol);
            default:
                f5.d_2 scope = (f5.d_2) this.first;
                FileListViewModel viewModel = (FileListViewModel) this.second;
                n3.a entry = (n3.a) this.third;
                return FileListScreenKt.runEntryAction(scope, this.state, viewModel, entry);
        }
    }

    /**
     * Fixes variant 1; all four fields hold k0.a1_2 values, and the constructor's parameter order
     * is the order beginEditing receives them in.
     */
    public DialogActionLambda(k0.a1_2 state, k0.a1_2 third, k0.a1_2 first, k0.a1_2 second) {
        this.variant = 1;
        this.state = state;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes variant 0, where first and second are the create and error callbacks and third is read
     * back as k0.a1_2.
     */
    public DialogActionLambda(Function1 first, Function1 second, k0.a1_2 state, k0.a1_2 third) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.state = state;
        this.third = third;
    }
}
