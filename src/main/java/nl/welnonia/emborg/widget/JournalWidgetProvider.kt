/*
 * Gives each placed widget instance the fixed widget layout and makes a tap on its root view
 * launch QuickJournalEntryActivity. onUpdate loops over the given ids, building a PendingIntent
 * per id and pushing the views through AppWidgetManager.
 */
package nl.welnonia.emborg.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import nl.welnonia.emborg.R

/**
 * Home screen widget: one tap opens [QuickJournalEntryActivity]. The widget UI itself
 * is a fixed RemoteViews layout.
 */
class JournalWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_journal)
            val intent = Intent(context, QuickJournalEntryActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            // Using appWidgetId as the request code keeps a distinct PendingIntent per widget;
            // FLAG_UPDATE_CURRENT reuses a matching one in place, and FLAG_IMMUTABLE prevents
            // later changes to the intent.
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
