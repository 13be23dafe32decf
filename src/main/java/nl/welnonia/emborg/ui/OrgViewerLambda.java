/*
 * Holds one content object and a flag word, and renders the content later when invoked with a
 * composer and an Integer. Variant 0 treats content as a String for restartTextBlock; every other
 * variant treats it as an OrgElement.SrcBlock for restartSrcBlock.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.parser.OrgElement;

import l0.Composer;

import r4.Function2;

public final class OrgViewerLambda implements r4.Function2 {

    // selects which lambda body invoke runs
    public final int variant;

    /**
     * Its runtime type must match variant, otherwise the cast in invoke throws ClassCastException.
     */
    public final Object content;

    public final int changedFlags;

    public OrgViewerLambda(int changedFlags, int variant, Object content) {
        this.variant = variant;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // r4.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer)obj;
                    int changed = (Integer)obj2;
                    return OrgViewerScreenKt.restartTextBlock((String)this.content, this.changedFlags, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer)obj;
                    int changed = (Integer)obj2;
                    return OrgViewerScreenKt.restartSrcBlock((OrgElement.SrcBlock)this.content, this.changedFlags, composer, changed);
                }
        }
    }
}
