/*
 * Binds each placed capture widget to a tap that starts TaskCaptureEntryActivity. The system calls
 * onUpdate with the ids to refresh. Each id gets freshly built RemoteViews with the click set on
 * the root view, and those views are then pushed to the widget manager.
 */
package nl.welnonia.emborg.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import nl.welnonia.emborg.R

/** Home screen widget whose tap opens [TaskCaptureEntryActivity]; the layout is fixed. */
class TaskCaptureWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_task_capture)
            // The activity is started from a widget, outside any activity's task, so it needs a
            // new task.
            val intent = Intent(context, TaskCaptureEntryActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            // Using the widget id as the request code gives each widget its own PendingIntent
            // instead of one shared entry. FLAG_IMMUTABLE is required on recent Android versions.
            val pendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
