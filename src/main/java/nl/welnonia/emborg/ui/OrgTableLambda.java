/*
 * Carries an org table, a callback and flags into one of two table functions when invoked with a
 * composer and change value. Kind 0 uses tableViewComposable, and any other kind uses
 * tableViewSlot. Both receive identical arguments, so switching kind changes only which function
 * draws the table.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.parser.OrgElement;

import p4.c_2;

// Shared composable lambda; kind selects which table view is composed.
public final class OrgTableLambda implements p4.e_2 {
    public final int kind;
    public final OrgElement.Table table;
    public final c_2 callback;
    public final int flags;

    public OrgTableLambda(OrgElement.Table table, c_2 callback, int flags, int kind) {
        this.kind = kind;
        this.table = table;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object tableViewSlot;
        switch (this.kind) {
            case 0:
                // The second invoke argument must be a non-null Integer, since it is unboxed.
                tableViewSlot = OrgViewerScreenKt.tableViewComposable(this.table, this.callback, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return tableViewSlot;
            default:
                tableViewSlot = OrgViewerScreenKt.tableViewSlot(this.table, this.callback, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return tableViewSlot;
        }
    }
}
