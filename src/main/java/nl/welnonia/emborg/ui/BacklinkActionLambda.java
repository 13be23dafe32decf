/*
 * Wraps two stored objects as a no-argument action. Variant 0 removes a ResumeObserver through
 * disposeObserver, and any other variant opens a Backlink through a Function2 callback.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.welnonia.emborg.data.Backlink;

public final class BacklinkActionLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final Object first;
    public final Object second;

    public BacklinkActionLambda(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // For variant 0, first must be an androidx.lifecycle.u_2 and second a
                // ResumeObserver, or the casts throw ClassCastException.
                return FileListScreenKt$FileListScreen$isResumed$2$1.disposeObserver((androidx.lifecycle.u_2) this.first, (ResumeObserver) this.second);
            default:
                // The same fields are read as a Function2 and a Backlink here, so their types
                // depend on which variant the caller picked.
                return OrgViewerScreenKt.openBacklink((Function2) this.first, (Backlink) this.second);
        }
    }
}
