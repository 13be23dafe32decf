/*
 * Lets a time picker dialog report the chosen time back to settings code. It keeps a preferences
 * manager, a scope and a context for the callback.
 */
package nl.welnonia.emborg.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import nl.welnonia.emborg.data.PreferencesManager;

public final class NotificationTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final PreferencesManager preferencesManager;
    public final c5.w_2 scope;
    public final Context context;

    public NotificationTimeListener(Context context, c5.w_2 scope, PreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Passes the picker and the chosen hour (0 to 23) and minute on unchanged. The argument
        // order differs from the constructor's, with the manager first.
        SettingsScreenKt$NotificationSettingsCard$2.onSummaryTimeSet(this.preferencesManager, this.scope, this.context, timePicker, hourOfDay, minute);
    }
}
