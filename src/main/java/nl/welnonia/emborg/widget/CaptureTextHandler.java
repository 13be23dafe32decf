/*
 * Adapts a one-argument callback to forward incoming text, together with the captured state
 * holder, to the capture dialog's text handler.
 */
package nl.welnonia.emborg.widget;

import k0.a1_2;

import p4.c_2;

public final class CaptureTextHandler implements c_2 {
    public final a1_2 textState;

    public CaptureTextHandler(a1_2 textState) {
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object text) {
        a1_2 textState = this.textState;
        // A non-String argument fails the cast with ClassCastException.
        return CaptureDialogKt$CaptureDialog$2$3.onTextChanged((String) text, textState);
    }
}
