/*
 * Builds and refreshes the home-screen widget that lists today's items. onUpdate and
 * requestFullUpdate both lead to updateWidgets, which reads the theme once and rebuilds each
 * widget's RemoteViews on a shared IO scope. requestUpdate only asks the launcher to reload the
 * list rows from TodayWidgetService and leaves colours and click targets as they are, so a theme
 * change needs a full update.
 */
package nl.welnonia.emborg.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.welnonia.emborg.MainActivity
import nl.welnonia.emborg.R

class TodayWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // goAsync keeps the broadcast alive after onUpdate returns, and the finally block calls
        // finish even when updateWidgets throws, so the pending result is never left open.
        val pendingResult = goAsync()
        widgetScope.launch {
            try {
                updateWidgets(context.applicationContext, appWidgetManager, appWidgetIds)
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        /**
         * With SupervisorJob, one failed update does not cancel the shared scope, so later
         * broadcasts can still launch updates.
         */
        private val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        suspend fun requestFullUpdate(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val component = ComponentName(context, TodayWidgetProvider::class.java)
            val appWidgetIds = manager.getAppWidgetIds(component)
            if (appWidgetIds.isNotEmpty()) {
                updateWidgets(context.applicationContext, manager, appWidgetIds)
            }
        }

        fun requestUpdate(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val component = ComponentName(context, TodayWidgetProvider::class.java)
            val appWidgetIds = manager.getAppWidgetIds(component)
            if (appWidgetIds.isNotEmpty()) {
                // Only the collection behind today_list is refreshed; the background, text colours
                // and intents stay as updateWidget last set them.
                manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.today_list)
            }
        }

        private suspend fun updateWidgets(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
            // The dark-mode preference is read once per pass and shared by every widget id.
            val theme = widgetTheme(context)
            appWidgetIds.forEach { id ->
                updateWidget(context, manager, id, theme)
            }
        }

        private fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int, theme: WidgetTheme) {
            val views = RemoteViews(context.packageName, R.layout.widget_today)
            val colors = theme.colors
            val isDark = theme.isDark
            views.setInt(
                R.id.today_root,
                "setBackgroundResource",
                if (isDark) R.drawable.widget_today_background_dark else R.drawable.widget_today_background_light
            )
            views.setTextColor(R.id.today_header_label, colors.onBackground.toArgb())
            views.setInt(R.id.today_header_icon, "setColorFilter", colors.onBackground.toArgb())
            views.setTextColor(R.id.today_empty, colors.onBackground.copy(alpha = 0.6f).toArgb())

            val serviceIntent = Intent(context, TodayWidgetService::class.java).apply {
                // The per-widget data URI makes each service intent different under
                // Intent.filterEquals, so each widget gets its own remote adapter instead of
                // sharing one.
                data = Uri.parse("emborg://today-widget/$appWidgetId")
            }
            views.setRemoteAdapter(R.id.today_list, serviceIntent)
            views.setEmptyView(R.id.today_list, R.id.today_empty)
            val openAppIntent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // This is the template for list item clicks; it must be mutable so that the fill-in
            // intents from the rows can be merged into it.
            val template = PendingIntent.getActivity(
                context,
                0,
                openAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            views.setPendingIntentTemplate(R.id.today_list, template)
            val openAgendaIntent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(MainActivity.EXTRA_OPEN_AGENDA, true)
            }
            // Request code 1 keeps this PendingIntent apart from the template's code 0, because
            // extras alone do not tell PendingIntents apart and FLAG_UPDATE_CURRENT would
            // otherwise overwrite one with the other.
            val agendaPending = PendingIntent.getActivity(
                context,
                1,
                openAgendaIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.today_header, agendaPending)

            manager.updateAppWidget(appWidgetId, views)
        }
    }

}
