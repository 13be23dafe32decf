/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final fields
 * through accessor calls on a shared helper object, so later reads never touch the event again.
 */
package activity;

import android.window.BackEvent;

public final class BackEventCompat {

    /* The X location of the touch point of this event. */
    public final float touchX;

    /* The Y location of the touch point of this event. */
    public final float touchY;

    /* How far along the back gesture is. */
    public final float progress;

    /* Indicates which edge the swipe starts from. */
    public final int swipeEdge;

    public BackEventCompat ( BackEvent backEvent ) {
        c.a_2 api34Impl = c.a_2.a;
        this.touchX = api34Impl.d ( backEvent );
        this.touchY = api34Impl.e ( backEvent );
        this.progress = api34Impl.b ( backEvent );
        this.swipeEdge = api34Impl.c ( backEvent );
    }

    @Override
    public final String toString ( ) {
        // For example, touchX 1.0, touchY 2.0, progress 0.5 and edge 0 print as
        // BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0}.
        return
                "BackEventCompat{" +
                        "touchX=" + touchX +
                        ", touchY=" + touchY +
                        ", progress=" + progress +
                        ", swipeEdge=" + swipeEdge +
                        '}';
    }
}
