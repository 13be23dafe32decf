/*
 * Forwards lifecycle events, together with two captured objects, to one of two screen handlers.
 * Variant 0 passes an m1_2 and a LifecycleOwner to updateResumedState. Any other variant passes a
 * Context and a MutableState to onPermissionLifecycleEvent. In both, the captured objects come
 * before the event source and the event.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import l0.MutableState;
import l0.m1_2;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {

    // selects which lambda body onStateChanged runs
    public final int variant;

    public final Object first;

    public final Object second;

    public LifecycleObserverAdapter(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.variant) {
            case 0:
                FileListScreenKt$FileListScreen$isResumed$2$1.updateResumedState((m1_2)this.first, (LifecycleOwner)this.second, source, event);
                // The break is required: without it, a variant 0 event would fall through and also
                // run the settings handler.
                break;
            default:
                SettingsScreenKt.onPermissionLifecycleEvent((Context)this.first, (MutableState)this.second, source, event);
        }
    }
}
