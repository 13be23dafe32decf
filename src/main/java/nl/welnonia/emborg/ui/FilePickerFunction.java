/*
 * Bundles the arguments of one of two screen calls so they can be replayed later with a composer
 * and an Integer. Each constructor fixes variant and stores its argument and callback in the
 * shared Object and Function fields. invoke casts them back according to variant: variant 0
 * restarts the file list screen and variant 1 restarts the file picker screen.
 */
package nl.welnonia.emborg.ui;

import e4.Function;

import l0.Composer;

import nl.welnonia.emborg.data.PreferencesManager;

import r4.Function0;
import r4.Function2;
import r4.f_2;

public final class FilePickerFunction implements r4.Function2 {

    // selects which lambda body invoke runs
    public final int variant;

    public final Object argument;

    public final PreferencesManager preferencesManager;

    public final Function callback;

    public final Function0 action;

    public final int changedFlags;

    /**
     * Fixes variant 1. argument holds the path String, and callback holds the Function2 that
     * invoke later passes to restartFilePickerScreen after preferencesManager.
     */
    public FilePickerFunction(String argument, PreferencesManager preferencesManager, r4.Function2 callback, Function0 action, int changedFlags) {
        this.variant = 1;
        this.argument = argument;
        this.preferencesManager = preferencesManager;
        this.callback = callback;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override // r4.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    f_2 handler = (f_2)this.argument;
                    Function0 onPick = (Function0)this.callback;
                    Composer composer = (Composer)obj;
                    int changed = (Integer)obj2;
                    return FileListScreenKt.restartFileListScreen(this.preferencesManager, handler, this.action, onPick, this.changedFlags, composer, changed);
                }
            default:
                {
                    String path = (String)this.argument;
                    Function2 onPick = (Function2)this.callback;
                    Composer composer = (Composer)obj;
                    int changed = (Integer)obj2;
                    return FilePickerScreensKt.restartFilePickerScreen(path, this.preferencesManager, onPick, this.action, this.changedFlags, composer, changed);
                }
        }
    }

    /**
     * Fixes variant 0. argument holds the f_2 handler and callback holds the second Function0, so
     * restartFileListScreen receives action before callback even though callback is stored last.
     */
    public FilePickerFunction(PreferencesManager preferencesManager, f_2 handler, Function0 action, Function0 callback, int changedFlags) {
        this.variant = 0;
        this.preferencesManager = preferencesManager;
        this.argument = handler;
        this.action = action;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
}
