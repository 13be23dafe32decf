/*
 * Routes key and pre-key events to two optional listeners, wrapping each raw event in a
 * KeyEventWrapper. When no listener is set, the event counts as unhandled and false is returned.
 */
package keys;

import android.view.KeyEvent;

import functions.Function1;

import modifier.EventBase;

public final class KeyInputDispatcher extends EventBase implements KeyInputHandler {
    public Function1 onKeyListener;
    public Function1 onPreKeyListener;

    @Override
    public final boolean onKey(KeyEvent event) {
        // Reading the field once into a local means the null check and the call use the same
        // listener.
        Function1 listener = this.onKeyListener;
        return listener != null ? ((Boolean) listener.invoke(new KeyEventWrapper(event))).booleanValue() : false;
    }

    @Override
    public final boolean onPreKey(KeyEvent event) {
        Function1 listener = this.onPreKeyListener;
        return listener != null ? ((Boolean) listener.invoke(new KeyEventWrapper(event))).booleanValue() : false;
    }
}
