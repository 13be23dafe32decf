/*
 * Routes one argument to a settings toggle handler or to the journal entry list builder, depending
 * on kind. Kinds 0 and 1 cast the argument to Boolean and pass it, with captured as an a5.w_2 and
 * extra as the preferences, to the nice-view or sidebar-side handler. Any other kind treats
 * captured as the entry list, extra as the colors, and the argument as a t.r_2.
 */
package nl.welnonia.emborg.ui;

import java.util.List;

import nl.welnonia.emborg.data.PreferencesManager;
import nl.welnonia.emborg.ui.theme.OrgColors;

import p4.c_2;

// Shared one-argument lambda; kind selects which function is applied.
public final class JournalSettingsLambda implements c_2 {
    public final int kind;
    public final Object captured;
    public final Object extra;

    /**
     * The constructor takes kind between the two captured objects, unlike the field order.
     */
    public JournalSettingsLambda(Object captured, int kind, Object extra) {
        this.kind = kind;
        this.captured = captured;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        Object onNiceViewChanged;
        Boolean booleanValue;
        switch (this.kind) {
            case 0:
                booleanValue = (Boolean) obj;
                onNiceViewChanged = SettingsScreenKt$SettingsScreen$6$1$1.onNiceViewChanged((a5.w_2) this.captured, (PreferencesManager) this.extra, booleanValue);
                return onNiceViewChanged;
            case 1:
                booleanValue = (Boolean) obj;
                onNiceViewChanged = SettingsScreenKt$SettingsScreen$6$1$1.onSidebarOnRightChanged((a5.w_2) this.captured, (PreferencesManager) this.extra, booleanValue);
                return onNiceViewChanged;
            default:
                onNiceViewChanged = JournalScreenKt$JournalScreen$3.buildEntryItems((List) this.captured, (OrgColors) this.extra, (t.r_2) obj);
                return onNiceViewChanged;
        }
    }
}
