/*
 * Lifecycle observer acting on a held activity object, with the int given at construction picking
 * its branch for the whole life of the observer.
 */
package activity;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Handles lifecycle events for the activity.
 * <p>
 * Kind 0 cancels pending input events of the decor view when the activity
 * stops; any other kind passes the event on to c.r_2.b.
 */
public final class StopEventObserver implements LifecycleEventObserver {

    /* indicates the operation to perform. */

    public final int kind;
    /* indicates the operation is associated with this activity. */
    public final c.r_2 activity;

    public StopEventObserver ( c.r_2 activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged (
        LifecycleOwner source, Lifecycle.Event event
    ) {
        switch ( kind ) {
            case 0: {
                // Every event other than ON_STOP is ignored in this branch.
                if ( event != Lifecycle.Event.ON_STOP ) {
                    return;
                }
                // Both the window and its decor view may be absent; peekDecorView returns null
                // instead of creating the decor view, so a stop before any view exists does
                // nothing.
                Window window = activity.getWindow ( );
                if ( window != null ) {
                    View decorView = window.peekDecorView ( );
                    if ( decorView != null ) {
                        decorView.cancelPendingInputEvents ( );
                    }
                }
                return;
            }
            default: {
                // Hands on the activity, source and event unchanged for every event kind.
                c.r_2.b ( activity, source, event );
                return;
            }
        }
    }
}
