/*
 * Captures a scope and a preferences manager and, when invoked, passes both to one settings action
 * picked by kind. Kind 0 is reset, 1 is clear, 2 is save, and any other kind is confirm.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.PreferencesManager;

import r4.a_2;

// No-argument settings action; kind selects which one runs.
public final class PreferenceActionThunk implements a_2 {
    public final int kind;
    public final c5.w_2 scope;
    public final PreferencesManager preferencesManager;

    public PreferenceActionThunk(c5.w_2 scope, PreferencesManager preferencesManager, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.preferencesManager = preferencesManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsScreenKt$SettingsScreen$6.onResetClick(this.scope, this.preferencesManager);
            case 1:
                return SettingsScreenKt$SettingsScreen$6.onClearClick(this.scope, this.preferencesManager);
            case 2:
                return SettingsScreenKt$SettingsScreen$6.onSaveClick(this.scope, this.preferencesManager);
            // Kind 3 and every other unmatched value run the confirm handler, so a mistyped kind
            // silently confirms.
            default:
                return SettingsScreenKt$SettingsScreen$6$1$2.onConfirmClick(this.scope, this.preferencesManager);
        }
    }
}
