/*
 * Captures the preferences, an action and an index so that a two-argument composable callback can
 * later re-run one of four screen functions. The composer and change bits arrive only at invoke()
 * time and are forwarded after the captured values.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.PreferencesManager;

import p4.a;

public final class PickerScreenCall implements p4.e_2 {
    // Selects which screen is recomposed by invoke().
    public final int target;
    public final PreferencesManager preferences;
    public final a action;
    public final int index;

    public PickerScreenCall(PreferencesManager preferences, a action, int index, int target) {
        this.target = target;
        this.preferences = preferences;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Arguments arrive as Object. composerArg must be a k0.m_2 and changedArg an Integer, or
        // the casts throw; a null changedArg throws NullPointerException on unboxing.
        k0.m_2 composer = (k0.m_2) composerArg;
        int changed = (Integer) changedArg;
        // Values 0, 1 and 2 select the file picker functions, and any other value, for example 3,
        // falls through to the journal screen.
        switch (this.target) {
            case 0:
                return FilePickerScreensKt.journalFilePickerRecompose(preferences, action, index, composer, changed);
            case 1:
                return FilePickerScreensKt.pickerScreenRecompose(preferences, action, index, composer, changed);
            case 2:
                return FilePickerScreensKt.pickerContentRecompose(preferences, action, index, composer, changed);
            default:
                return JournalScreenKt.journalScreenRecompose(preferences, action, index, composer, changed);
        }
    }
}
