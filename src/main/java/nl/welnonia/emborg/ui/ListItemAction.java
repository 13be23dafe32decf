/*
 * Wraps one of two deferred calls as a no-argument action. The constructor used fixes kind, and
 * invoke() casts the shared callback and target fields back to the types that constructor accepted
 * before forwarding them together with flag.
 */
package nl.welnonia.emborg.ui;

import c4.c_2;

import nl.welnonia.emborg.parser.OrgElement;

import p4.a;

public final class ListItemAction implements a {
    // Selects which of the wrapped calls invoke() makes: 0 = rename dialog, 1 = list item.
    public final int kind;
    /**
     * Holds whichever callback the constructor received; invoke() casts it back according to kind.
     */
    public final c_2 callback;
    public final Object target;
    public final boolean flag;

    /**
     * Sets kind to 1, so invoke() forwards to OrgViewerScreenKt.notifyCheckboxToggled.
     */
    public ListItemAction(p4.e_2 callback, OrgElement.ListItem target, boolean flag) {
        kind = 1;
        this.callback = callback;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    p4.c_2 onConfirm = (p4.c_2) this.callback;
                    k0.a1_2 state = (k0.a1_2) this.target;
                    return FileListScreenKt$RenameDialog$1.confirmRename(flag, onConfirm, state);
                }
            default:
                return OrgViewerScreenKt.notifyCheckboxToggled((p4.e_2) this.callback, (OrgElement.ListItem) this.target, flag);
        }
    }

    /**
     * Sets kind to 0; invoke() then casts target back to k0.a1_2.
     */
    public ListItemAction(boolean flag, p4.c_2 callback, k0.a1_2 target) {
        kind = 0;
        this.flag = flag;
        this.callback = callback;
        this.target = target;
    }
}
