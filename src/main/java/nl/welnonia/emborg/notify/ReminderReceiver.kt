/*
 * Receives the app's reminder-check broadcast and the system broadcasts for boot, package
 * replacement and clock or time-zone changes, then re-runs ReminderScheduler off the main thread.
 * goAsync keeps the broadcast open while the coroutine works, and finishing in finally releases it
 * whether the run succeeds or throws.
 */
package nl.welnonia.emborg.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Re-runs [ReminderScheduler] on the app's own check action and on boot, app updates, and
 * time or time-zone changes.
 */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored without starting work.
        if (intent.action !in HANDLED_ACTIONS) return
        val pending = goAsync()
        scope.launch {
            try {
                // The application context is passed because the work outlives this onReceive call.
                ReminderScheduler.run(context.applicationContext)
            } finally {
                pending.finish()
            }
        }
    }

    private companion object {
        /**
         * Shared by all receiver instances; SupervisorJob keeps one failed run from cancelling
         * later launches.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        val HANDLED_ACTIONS = setOf(
            ReminderScheduler.ACTION_CHECK,
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
        )
    }
}
