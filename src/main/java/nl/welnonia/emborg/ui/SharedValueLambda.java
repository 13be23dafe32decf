/*
 * One-argument callback over two untyped captured values. Kinds 0 and 1 treat them as a scope and
 * a preferences manager and forward a Boolean toggle. Any other kind treats them as a list and
 * colors and builds journal list content.
 */
package nl.welnonia.emborg.ui;

import java.util.List;

import nl.welnonia.emborg.data.PreferencesManager;
import nl.welnonia.emborg.ui.theme.OrgColors;

import r4.c_2;

// One-argument callback with two captured values; kind decides their types and the target.
public final class SharedValueLambda implements c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind sits between the two values, so each call site must follow this order.
     */
    public SharedValueLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return SettingsScreenKt$SettingsScreen$6$1$1.onThemeToggled((c5.w_2) this.first, (PreferencesManager) this.second, (Boolean) arg);
            case 1:
                return SettingsScreenKt$SettingsScreen$6$1$1.onAutoSaveToggled((c5.w_2) this.first, (PreferencesManager) this.second, (Boolean) arg);
            // Here the argument is a u.r_2, not a Boolean, so the toggle kinds and this one cannot
            // share an argument.
            default:
                return JournalScreenKt$JournalScreen$3.journalListContent((List) this.first, (OrgColors) this.second, (u.r_2) arg);
        }
    }
}
