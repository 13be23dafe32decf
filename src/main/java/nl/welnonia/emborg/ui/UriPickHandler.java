/*
 * Receives a chosen directory Uri and forwards it, with a captured context, scope and preferences
 * manager, to a handler. Kind 0 uses the file list handler and any other kind uses the settings
 * handler.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;
import android.net.Uri;

import nl.welnonia.emborg.data.PreferencesManager;

import r4.c_2;

// Receives a picked directory URI; kind selects the file list or settings handler.
public final class UriPickHandler implements c_2 {
    public final int kind;
    public final Context context;
    public final h5.d_2 scope;
    public final PreferencesManager preferencesManager;

    public UriPickHandler(Context context, h5.d_2 scope, PreferencesManager preferencesManager, int kind) {
        this.kind = kind;
        this.context = context;
        this.scope = scope;
        this.preferencesManager = preferencesManager;
    }

    @Override
    public final Object invoke(Object uriObj) {
        // The argument must be a Uri or null, and any other type throws ClassCastException here.
        Uri uri = (Uri) uriObj;
        switch (this.kind) {
            case 0:
                return FileListScreenKt.onDirectoryPicked(context, scope, preferencesManager, uri);
            // Both branches take the same four values in the same order, so only kind decides
            // which screen reacts to the pick.
            default:
                return SettingsScreenKt.onDirectoryPicked(context, scope, preferencesManager, uri);
        }
    }
}
