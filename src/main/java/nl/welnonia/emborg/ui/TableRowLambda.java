/*
 * Adapts a stored table, callback and flag word into a two-argument function that takes a composer
 * and an Integer. invoke unboxes the second argument and hands all five values to renderTable when
 * variant is 0, or to renderTableAt for any other variant.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.parser.OrgElement;

import l0.Composer;

import r4.Function1;
import r4.Function2;

public final class TableRowLambda implements Function2 {

    // selects which lambda body invoke runs
    public final int variant;

    public final OrgElement.Table table;

    public final Function1 callback;

    public final int changedFlags;

    public TableRowLambda(OrgElement.Table table, Function1 callback, int changedFlags, int variant) {
        this.variant = variant;
        this.table = table;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override // r4.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Unboxing throws NullPointerException if changedObj is null, and a first argument that is
        // not a Composer fails its cast before either render call runs.
        int changed = (Integer) changedObj;
        switch (this.variant) {
            case 0:
                return OrgViewerScreenKt.renderTable(this.table, this.callback, this.changedFlags, composer, changed);
            default:
                return OrgViewerScreenKt.renderTableAt(this.table, this.callback, this.changedFlags, composer, changed);
        }
    }
}
