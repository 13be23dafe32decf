/*
 * Supplies one of two default values lazily. The value is produced each time invoke() runs, with
 * kind fixed at construction.
 */
package nl.welnonia.emborg.ui.theme;

import nl.welnonia.emborg.widget.CaptureDialogKt;

import p4.a;

public final class ThemeColorProvider implements a {
    // Selects which default value invoke() returns.
    public final int kind;

    public ThemeColorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 yields the capture dialog default.
        switch (kind) {
            case 0:
                return ColorKt.defaultOrgColors();
            default:
                return CaptureDialogKt.defaultValue();
        }
    }
}
