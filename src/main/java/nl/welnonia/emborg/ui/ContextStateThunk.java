/*
 * Keeps one untyped target and passes it, cast according to variant, to a no-argument action.
 * Variant 0 treats it as f_2 for onNavigate, variant 1 as a Function1 for a journal list click,
 * and any other variant as a Context for openAppNotificationSettings.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import r4.Function0;
import r4.Function1;
import r4.f_2;

public final class ContextStateThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final Object target;

    public ContextStateThunk(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FileListScreenKt$FileListScreen$11.onNavigate((f_2)this.target);
            case 1:
                return JournalScreenKt$GroupedJournalList$1$1$2.onClick((Function1)this.target);
            default:
                return SettingsScreenKt$NotificationSettingsCard$2.openAppNotificationSettings((Context)this.target);
        }
    }
}
