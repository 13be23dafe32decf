/*
 * Holds two captured objects and runs one of two actions when invoked without arguments. Variant 0
 * passes first as a LifecycleOwner and second as a LifecycleObserverAdapter to
 * removeLifecycleObserver. Any other variant passes a Function2 and a Backlink to openBacklink.
 */
package nl.welnonia.emborg.ui;

import androidx.lifecycle.LifecycleOwner;

import nl.welnonia.emborg.data.Backlink;

import r4.Function0;
import r4.Function2;

public final class BacklinkThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final Object first;

    public final Object second;

    public BacklinkThunk(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FileListScreenKt$FileListScreen$isResumed$2$1.removeLifecycleObserver((LifecycleOwner)this.first, (LifecycleObserverAdapter)this.second);
            default:
                return OrgViewerScreenKt.openBacklink((Function2)this.first, (Backlink)this.second);
        }
    }
}
