/*
 * Holds an i_2 launcher and calls one of two launch handlers with it when invoked without
 * arguments. Variant 0 uses the file list screen's handler, and any other variant uses the
 * settings screen's handler.
 */
package nl.welnonia.emborg.ui;

import d.i_2;

import r4.Function0;

public final class SettingsThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final i_2 launcher;

    public SettingsThunk(i_2 launcher, int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FileListScreenKt$FileListScreen$11.launch(this.launcher);
            default:
                return SettingsScreenKt$SettingsScreen$6$1$2.launch(this.launcher);
        }
    }
}
