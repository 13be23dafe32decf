/*
 * Holds no state; it casts its two arguments to Integer and Boolean, passes them to the viewer's
 * ignoreFoldChange, and returns that result.
 */
package nl.welnonia.emborg.ui;

public final class OrgViewerStateLambda implements p4.e_2 {
    @Override
    public final Object invoke(Object first, Object second) {
        Object ignoreFoldChange;
        ignoreFoldChange = OrgViewerScreenKt.ignoreFoldChange((Integer) first, (Boolean) second);
        return ignoreFoldChange;
    }
}
