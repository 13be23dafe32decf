/*
 * A contract for input handlers, with separate callbacks for key events and pre-key events.
 */
package keys;

import android.view.KeyEvent;

import node.InputHandler;

public interface KeyInputHandler extends InputHandler {
    boolean onKey(KeyEvent keyEvent);

    boolean onPreKey(KeyEvent keyEvent);
}
