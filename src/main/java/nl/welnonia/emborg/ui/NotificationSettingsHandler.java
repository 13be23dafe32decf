/*
 * Carries a scope, a preferences manager and a context into a callback that receives a switch's
 * new Boolean value. It forwards all four to one of four notification setting handlers. Which
 * handler runs depends only on kind, which one of the two constructors fixes.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import nl.welnonia.emborg.data.PreferencesManager;

import r4.c_2;

// Switch callback receiving the new checked value; kind selects the setting.
public final class NotificationSettingsHandler implements c_2 {
    public final int kind;
    public final c5.w_2 scope;
    public final PreferencesManager preferencesManager;
    public final Context context;

    /**
     * This constructor always sets kind 3, which falls to the default branch and the notifications
     * toggle handler.
     */
    public NotificationSettingsHandler(Context context, c5.w_2 scope, PreferencesManager preferencesManager) {
        this.kind = 3;
        this.scope = scope;
        this.preferencesManager = preferencesManager;
        this.context = context;
    }

    @Override
    public final Object invoke(Object checkedObj) {
        int kind = this.kind;
        c5.w_2 scope = this.scope;
        PreferencesManager preferencesManager = this.preferencesManager;
        Context context = this.context;
        // A null or non-Boolean argument throws here, before any handler runs.
        boolean checked = (Boolean) checkedObj;
        switch (kind) {
            case 0:
                return SettingsScreenKt$NotificationSettingsCard$2.setAtTaskTimeEnabled(scope, preferencesManager, context, checked);
            case 1:
                return SettingsScreenKt$NotificationSettingsCard$2.setDailySummaryEnabled(scope, preferencesManager, context, checked);
            case 2:
                return SettingsScreenKt$NotificationSettingsCard$2.setDeadlineWarningsEnabled(scope, preferencesManager, context, checked);
            // Reached by kind 3 and by any value outside 0 to 2.
            default:
                return SettingsScreenKt$SettingsScreen$6$1$1.onNotificationsToggled(scope, preferencesManager, context, checked);
        }
    }

    /**
     * Takes its kind from the caller. Kinds 0 to 2 select the at-task-time, daily summary and
     * deadline warning settings.
     */
    public NotificationSettingsHandler(PreferencesManager preferencesManager, c5.w_2 scope, Context context, int kind) {
        this.kind = kind;
        this.preferencesManager = preferencesManager;
        this.scope = scope;
        this.context = context;
    }
}
