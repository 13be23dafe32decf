/*
 * Keeps a packed long color and draws with it when called with a d_2 argument. Variant 0 goes to
 * drawQuoteBar and any other variant goes to drawTableCellBorder, and both receive the same color.
 */
package nl.welnonia.emborg.ui;

import g1.d_2;

import r4.Function1;

public final class OrgViewerDrawLambda implements r4.Function1 {

    // selects which lambda body invoke runs
    public final int variant;

    public final long color;

    public OrgViewerDrawLambda(long color, int variant) {
        this.variant = variant;
        this.color = color;
    }

    @Override // r4.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return OrgViewerScreenKt.drawQuoteBar(this.color, (d_2)obj);
            default:
                return OrgViewerScreenKt.drawTableCellBorder(this.color, (d_2)obj);
        }
    }
}
