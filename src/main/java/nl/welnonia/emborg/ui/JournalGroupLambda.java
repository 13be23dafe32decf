/*
 * Calls one of two toggle functions with the captured callback and title when invoked without
 * arguments. Kind 0 picks the first and any other kind the nested second one. Both receive the
 * same pair, so only kind differs between them.
 */
package nl.welnonia.emborg.ui;

import p4.a;
import p4.c_2;

// Shared no-argument lambda; kind selects which function is invoked.
public final class JournalGroupLambda implements a {
    public final int kind;
    public final c_2 callback;
    public final String title;

    public JournalGroupLambda(int kind, String title, c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        Object toggle;
        switch (this.kind) {
            case 0:
                toggle = JournalScreenKt$GroupedJournalList$1$1$3$1.toggle(this.callback, this.title);
                return toggle;
            default:
                toggle = JournalScreenKt$GroupedJournalList$1$1$3$2$1.toggle(this.callback, this.title);
                return toggle;
        }
    }
}
