/*
 * Holds the arguments for recomposing either the file list screen or the file URI picker screen,
 * and forwards them with the received composer and change value when invoked. The constructor used
 * fixes kind: the one taking a p4.f_2 sets 0, and the one taking a String sets 1. The argument and
 * callback fields hold different types in each case, so invoke casts them back according to kind.
 */
package nl.welnonia.emborg.ui;

import c4.c_2;

import nl.welnonia.emborg.data.PreferencesManager;

import p4.a;

// Shared composable lambda; kind selects which screen is recomposed.
public final class FileListPickerLambda implements p4.e_2 {
    public final int kind;
    public final PreferencesManager preferences;
    public final c_2 callback;
    public final a onClick;
    public final int flags;
    public final Object argument;

    /**
     * Keeps the f_2 in argument and secondFunction in callback, which is the arrangement invoke's
     * kind 0 branch reads back.
     */
    public FileListPickerLambda(PreferencesManager preferencesManager, p4.f_2 argument, a onClick, a secondFunction, int flags) {
        this.kind = 0;
        this.preferences = preferencesManager;
        this.argument = argument;
        this.onClick = onClick;
        this.callback = secondFunction;
        this.flags = flags;
    }

    public FileListPickerLambda(String argument, PreferencesManager preferencesManager, p4.e_2 callback, a onClick, int flags) {
        this.kind = 1;
        this.preferences = preferencesManager;
        this.callback = callback;
        this.onClick = onClick;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Object fileUriPickerRecompose;
        switch (this.kind) {
            case 0:
                p4.f_2 function3 = (p4.f_2) this.argument;
                a function0 = (a) this.callback;
                k0.m_2 composer = (k0.m_2) obj;
                int flags = this.flags;
                fileUriPickerRecompose = FileListScreenKt.recomposeFileListScreen(this.preferences, function3, this.onClick, function0, flags, composer, ((Integer) changed).intValue());
                return fileUriPickerRecompose;
            default:
                // Kind 1 expects argument to hold the String and callback the p4.e_2 given to the
                // second constructor.
                String str = (String) this.argument;
                p4.e_2 function2 = (p4.e_2) this.callback;
                k0.m_2 pickerComposer = (k0.m_2) obj;
                int pickerFlags = this.flags;
                fileUriPickerRecompose = FilePickerScreensKt.fileUriPickerRecompose(str, this.preferences, function2, this.onClick, pickerFlags, pickerComposer, ((Integer) changed).intValue());
                return fileUriPickerRecompose;
        }
    }
}
