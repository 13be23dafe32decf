/*
 * Wraps one stored callback as a no-argument action. Variant 0 opens a file through a p4.f_2
 * opener, and any other variant toggles a journal group through a Function1.
 */
package nl.welnonia.emborg.ui;

import c4.c_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListActionLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    /**
     * Stored as c_2 and cast by variant, so it must be a p4.f_2 for variant 0 and a Function1
     * otherwise.
     */
    public final c_2 callback;

    public ListActionLambda(c_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                p4.f_2 onOpenFile = (p4.f_2) this.callback;
                return FileListScreenKt$FileListScreen$11.openFile(onOpenFile);
            default:
                // A callback of the wrong type fails here with ClassCastException, not at
                // construction.
                Function1 toggleExpanded = (Function1) this.callback;
                return JournalScreenKt$GroupedJournalList$1$1$2.toggleGroup(toggleExpanded);
        }
    }
}
