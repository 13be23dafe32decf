/*
 * Captures a title and a one-argument callback so that a click in the grouped journal list can
 * hand the title over without an argument. Kind chooses between two click handlers.
 */
package nl.welnonia.emborg.ui;

import r4.a_2;
import r4.c_2;

// No-argument callback passing a captured title to a one-argument callback.
public final class TitledActionThunk implements a_2 {
    public final int kind;
    public final c_2 callback;
    public final String title;

    /**
     * The title comes before the callback here, the reverse of the field order.
     */
    public TitledActionThunk(int kind, String title, c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JournalScreenKt$GroupedJournalList$1$1$3$1.onClick(this.callback, this.title);
            default:
                return JournalScreenKt$GroupedJournalList$1$1$3$2$1.onClick(this.callback, this.title);
        }
    }
}
