/* TEMPORARY integration scaffold (see PendingRoutes.kt): deleted when notify/ReminderScheduler.kt builds (issue 8). */
package nl.welnonia.emborg.notify

import android.content.Context

object ReminderScheduler { fun requestRun(context: Context) = Unit }
