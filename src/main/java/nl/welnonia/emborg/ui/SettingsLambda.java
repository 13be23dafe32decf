/*
 * Runs one settings action on the captured a5.w_2 and preferences when invoked with no arguments.
 * Kinds 0, 1 and 2 handle a picked journal, inbox or archive folder, and every other kind calls
 * launchClearUri.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.PreferencesManager;

import p4.a;

// Shared no-argument lambda; kind selects which settings action runs.
public final class SettingsLambda implements a {
    public final int kind;
    public final a5.w_2 stateHolder;
    public final PreferencesManager preferences;

    /**
     * The a5.w_2 arrives as coroutineScope and is kept in stateHolder. It and the preferences go
     * unchanged to every branch.
     */
    public SettingsLambda(a5.w_2 coroutineScope, PreferencesManager preferencesManager, int kind) {
        this.kind = kind;
        this.stateHolder = coroutineScope;
        this.preferences = preferencesManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsScreenKt$SettingsScreen$6.onJournalFolderPicked(this.stateHolder, this.preferences);
            case 1:
                return SettingsScreenKt$SettingsScreen$6.onInboxFolderPicked(this.stateHolder, this.preferences);
            case 2:
                return SettingsScreenKt$SettingsScreen$6.onArchiveFolderPicked(this.stateHolder, this.preferences);
            default:
                return SettingsScreenKt$SettingsScreen$6$1$2.launchClearUri(this.stateHolder, this.preferences);
        }
    }
}
