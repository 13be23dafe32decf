/*
 * Turns a stored long into a one-argument marker-drawing function: variant 0 calls
 * drawPrimaryMarker and every other variant calls drawSecondaryMarker. Each call gets the stored
 * value and the argument cast to f1.e_2.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function1;

public final class AnchorLambda implements Function1 {
    // Which lambda body invoke() runs.
    public final int variant;
    /**
     * Passed unchanged as the first argument to whichever marker helper runs.
     */
    public final long value;

    public AnchorLambda(long value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return OrgViewerScreenKt.drawPrimaryMarker(this.value, (f1.e_2) obj);
            default:
                return OrgViewerScreenKt.drawSecondaryMarker(this.value, (f1.e_2) obj);
        }
    }
}
