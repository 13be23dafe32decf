/*
 * Renders the notification settings card: a master switch, a warning with a shortcut to the system
 * notification page, and, while the switch is on, three sub-switches, a shared time row and a
 * closing note. The card keeps no state of its own; it draws from the passed ReminderSettings and
 * the two MutableState flags. Each change goes through preferencesManager inside the update
 * callback, and the card shows the new value only once fresh settings are passed back in. Turning
 * the master switch on without the runtime permission starts a permission request instead of
 * saving.
 */
package nl.welnonia.emborg.ui

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.ReminderSettings
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Content of the notification settings card.
 *
 * [update] runs a preference change on the settings screen's scope.
 */
@Composable
internal fun NotificationSettingsCardBlock(
    settings: ReminderSettings,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    preferencesManager: PreferencesManager,
    colors: OrgColors,
    canPost: MutableState<Boolean>,
    permissionDenied: MutableState<Boolean>,
    update: (suspend () -> Unit) -> Unit,
    openSettingsLabel: @Composable RowScope.() -> Unit,
) {
    // Everything below the master switch depends on settings.enabled or the permission flags, so
    // the card grows and shrinks as they change.
    Column {
        SettingSwitchRow(
            "Task notifications",
            "Reminders for SCHEDULED and DEADLINE dates in your org files",
            settings.enabled,
            { checked ->
                if (checked
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Reached only when switching on, on Android 13 or later, while
                    // POST_NOTIFICATIONS is not granted; nothing is saved here, so
                    // settings.enabled stays false.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Covers switching off, and switching on below Android 13 (no runtime
                    // permission there) or with the permission already granted.
                    update { preferencesManager.setNotificationsEnabled(checked) }
                }
            },
            colors,
        )
        // && binds tighter than ||, so this reads (enabled && !canPost) || permissionDenied; a
        // recorded denial shows the warning even while the master switch is off.
        if (settings.enabled && !canPost.value || permissionDenied.value) {
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    "Notifications are blocked for Emborg. Allow them in the system settings.",
                    color = colors.todoKeyword,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Opens this package's notification page in system settings;
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                Button(
                    onClick = {
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    },
                    content = openSettingsLabel,
                )
            }
        }
        // The sub-options appear only while the master switch is on; hiding them does not write to
        // their stored values here.
        if (settings.enabled) {
            HorizontalDivider(color = colors.background)
            SettingSwitchRow(
                "At the task's time",
                "For dates with a time, e.g. <2026-12-08 Tue 14:30>",
                settings.atTaskTime,
                { checked -> update { preferencesManager.setNotifyAtTaskTime(checked) } },
                colors,
            )
            HorizontalDivider(color = colors.background)
            SettingSwitchRow(
                "Morning summary",
                "What's overdue and due today, once a day",
                settings.dailySummary,
                { checked -> update { preferencesManager.setNotifyDailySummary(checked) } },
                colors,
            )
            HorizontalDivider(color = colors.background)
            SettingSwitchRow(
                "Deadline warnings",
                "A heads-up ahead of deadlines with a warning period, e.g. DEADLINE: <\u2026 -2d>",
                settings.deadlineWarnings,
                { checked -> update { preferencesManager.setNotifyDeadlineWarnings(checked) } },
                colors,
            )
            // Both the morning summary and deadline warnings use this time, so the row appears
            // when either one is on.
            if (settings.dailySummary || settings.deadlineWarnings) {
                HorizontalDivider(color = colors.background)
                // summaryMinuteOfDay counts minutes since midnight, e.g. 450 gives hour 7 and
                // minute 30.
                val hour = settings.summaryMinuteOfDay / 60
                val minute = settings.summaryMinuteOfDay % 60
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The dialog opens at the stored time and follows the device's 12- or
                            // 24-hour setting; the pick is saved only when the dialog reports a
                            // time.
                            TimePickerDialog(
                                context,
                                { _, pickedHour, pickedMinute ->
                                    update {
                                        // Folds the pick back into minutes, e.g. 7:30 becomes 450;
                                        // with hours 0–23 and minutes 0–59 the result stays within
                                        // 0–1439.
                                        preferencesManager.setSummaryMinuteOfDay(pickedHour * 60 + pickedMinute)
                                    }
                                },
                                hour,
                                minute,
                                DateFormat.is24HourFormat(context),
                            ).show()
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            "Summary and warning time",
                            color = colors.onBackground,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            "When the morning summary and day-ahead deadline warnings arrive",
                            color = colors.onBackground.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Always shows a zero-padded 24-hour value, e.g. 450 shows as 07:30, even when
                    // the picker uses a 12-hour clock.
                    Text(
                        "%02d:%02d".format(hour, minute),
                        color = colors.heading1,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            // Shown while the master switch is on, whichever sub-options are selected.
            Text(
                "Times are approximate: to save battery Android may deliver them a few minutes late. Changes synced from elsewhere are picked up within about 30 minutes.",
                modifier = Modifier.padding(16.dp),
                color = colors.onBackground.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
