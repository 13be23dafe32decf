/*
 * Wraps an app.flows.k_2 picker as a no-argument action. Variant 0 launches it through the file
 * list screen's helper, and any other variant through the settings screen's.
 */
package nl.welnonia.emborg.ui;

import app.flows.k_2;

import kotlin.jvm.functions.Function0;

public final class SettingsActionLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final k_2 picker;

    public SettingsActionLambda(k_2 picker, int variant) {
        this.variant = variant;
        this.picker = picker;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FileListScreenKt$FileListScreen$11.launchPicker(this.picker);
            // Any variant other than 0 uses the settings helper, even with the same picker.
            default:
                return SettingsScreenKt$SettingsScreen$6$1$2.launchPicker(this.picker);
        }
    }
}
