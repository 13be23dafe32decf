/*
 * Forwards an Integer and a Boolean argument unchanged to ignoreLineToggle and returns its result.
 */
package nl.welnonia.emborg.ui;

import r4.Function2;

public final class OrgViewerBoolLambda implements r4.Function2 {
    @Override // r4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return OrgViewerScreenKt.ignoreLineToggle((Integer)obj, (Boolean)obj2);
    }
}
