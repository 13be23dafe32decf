/*
 * Holds a preferences manager, colors and flags. On each invoke it forwards them, with the
 * composer and change flags, to one of two notification settings card functions chosen by kind.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.PreferencesManager;
import nl.welnonia.emborg.ui.theme.OrgColors;

// Recompose callback taking a composer and change flags; kind selects the content.
public final class SettingsStateBinder implements r4.e_2 {
    public final int kind;
    public final PreferencesManager preferencesManager;
    public final OrgColors orgColors;
    public final int flags;

    public SettingsStateBinder(PreferencesManager preferencesManager, OrgColors orgColors, int flags, int kind) {
        this.kind = kind;
        this.preferencesManager = preferencesManager;
        this.orgColors = orgColors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l0.m_2 composer = (l0.m_2) composerObj;
        // The change flags arrive boxed, so the cast and unboxing throw if null or a non-Integer
        // is passed.
        int changed = (Integer) changedObj;
        switch (this.kind) {
            case 0:
                return SettingsScreenKt.notificationSettingsCardBody(this.preferencesManager, this.orgColors, this.flags, composer, changed);
            // Any kind other than 0 renders the card content. The captured flags and the passed-in
            // change flags are separate values, and both are forwarded.
            default:
                return SettingsScreenKt.notificationSettingsCardContent(this.preferencesManager, this.orgColors, this.flags, composer, changed);
        }
    }
}
