/*
 * Stateless no-argument callback. Kind 1 returns the viewer's nice-view result, kind 0 calls the
 * journal's doNothing, and any other kind calls the viewer's doNothing.
 */
package nl.welnonia.emborg.ui;

import r4.a_2;

// No-argument callback without captured state; kind selects the function.
public final class ZeroArgProvider implements a_2 {
    public final int kind;

    public ZeroArgProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JournalScreenKt.doNothing();
            case 1:
                return OrgViewerScreenKt.isNiceViewEnabled();
            default:
                return OrgViewerScreenKt.doNothing();
        }
    }
}
