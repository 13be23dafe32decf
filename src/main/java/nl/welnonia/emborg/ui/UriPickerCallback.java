/*
 * Handles a picked Uri with a captured context, scope and preferences. Variant 0 passes it to the
 * file list screen's handler and any other variant to the settings screen's handler.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

import nl.welnonia.emborg.data.PreferencesManager;

public final class UriPickerCallback implements Function1 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final Context context;
    public final f5.d_2 scope;
    public final PreferencesManager preferences;

    public UriPickerCallback(Context context, f5.d_2 scope, PreferencesManager preferences, int variant) {
        this.variant = variant;
        this.context = context;
        this.scope = scope;
        this.preferences = preferences;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A null argument passes the cast and reaches the handler as null; any other
                // non-Uri value throws ClassCastException.
                return FileListScreenKt.handlePickedUri(this.context, this.scope, this.preferences, (Uri) obj);
            default:
                // Both handlers get the same arguments in the same order and differ only in the
                // screen they serve.
                return SettingsScreenKt.handleSettingsUri(this.context, this.scope, this.preferences, (Uri) obj);
        }
    }
}
