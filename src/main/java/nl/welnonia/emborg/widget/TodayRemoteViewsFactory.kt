/*
 * Supplies the rows of the home-screen widget list for agenda entries that are overdue or due
 * today. The host calls onDataSetChanged to reload. It reads the widget theme, the folder and
 * archive preferences, scans the tasks and builds the agenda. getCount and getViewAt then index
 * into that stored snapshot by position. The entries and colors fields are the shared state,
 * replaced only on reload and emptied by onDestroy.
 */
package nl.welnonia.emborg.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.MainActivity
import nl.welnonia.emborg.R
import nl.welnonia.emborg.data.AgendaEntry
import nl.welnonia.emborg.data.AgendaKind
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.buildAgenda
import nl.welnonia.emborg.data.scanTasks
import nl.welnonia.emborg.parser.plainText
import nl.welnonia.emborg.ui.theme.OrgColors
import nl.welnonia.emborg.ui.theme.darkOrgColors

/**
 * Feeds the widget's list with overdue and today's agenda entries, colored with the widget theme.
 *
 * Entries are loaded synchronously in [onDataSetChanged]. Each item carries a fill-in intent with the
 * task's file URI and line number.
 */
class TodayRemoteViewsFactory(
    private val context: Context,
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * The order is overdue entries first, then today's, and row positions map directly onto this
     * list.
     */
    private var entries: List<AgendaEntry> = emptyList()
    /**
     * This is the fallback palette until the first reload reads the widget theme.
     */
    private var colors: OrgColors = darkOrgColors

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // Runs on the binder thread for RemoteViewsFactory callbacks, so a blocking scan here is allowed.
        entries = runBlocking {
            // Colors are assigned before the folder check, so a theme change still applies even
            // when the list ends up empty.
            colors = widgetTheme(context).colors
            val prefs = PreferencesManager(context)
            // With no folder configured, the widget shows zero rows rather than failing.
            val folderStr = prefs.folderUri.first() ?: return@runBlocking emptyList()
            val archiveStr = prefs.archiveUri.first()
            val tasks = scanTasks(Uri.parse(folderStr), context, archiveStr)
            val agenda = buildAgenda(tasks)
            // Concatenating in this order puts overdue entries at the top of the widget list.
            agenda.overdue + agenda.today
        }
    }

    override fun onDestroy() {
        entries = emptyList()
    }

    override fun getCount(): Int = entries.size

    override fun getViewAt(position: Int): RemoteViews {
        val entry = entries[position]
        val views = RemoteViews(context.packageName, R.layout.widget_today_item)

        // Entries dated before today are overdue and shown in the todo keyword color.
        val overdue = entry.date < LocalDate.now()
        // Only DEADLINE entries show "DUE", and every other kind is labelled "SCHED".
        views.setTextViewText(R.id.today_item_kind, if (entry.kind == AgendaKind.DEADLINE) "DUE" else "SCHED")
        views.setTextColor(R.id.today_item_kind, (if (overdue) colors.todoKeyword else colors.heading5).toArgb())

        views.setTextViewText(R.id.today_item_title, entry.task.heading.title.plainText())
        views.setTextColor(R.id.today_item_title, colors.onBackground.toArgb())
        views.setTextViewText(R.id.today_item_path, entry.task.filePath)
        // The file path is drawn at half the alpha of the title color, so it reads as secondary
        // text.
        views.setTextColor(R.id.today_item_path, colors.onBackground.copy(alpha = 0.5f).toArgb())

        // RemoteViews has no direct background setter, so this calls setBackgroundColor on the
        // divider by method name.
        views.setInt(R.id.today_item_divider, "setBackgroundColor", colors.surface.toArgb())

        // Per-item click target: the root's fill-in intent (merged with the list's template intent).
        views.setOnClickFillInIntent(
            R.id.today_item_root,
            Intent().putExtras(
                bundleOf(
                    MainActivity.EXTRA_TASK_URI to entry.task.fileUri,
                    MainActivity.EXTRA_TASK_LINE to entry.task.lineNumber,
                ),
            ),
        )
        return views
    }

    /**
     * Every row inflates the same item layout.
     */
    override fun getViewTypeCount(): Int = 1
    /**
     * IDs are just positions and are declared unstable, since a reload can reorder, add or drop
     * entries.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun hasStableIds(): Boolean = false
    /**
     * Returning null lets the host show its default loading row.
     */
    override fun getLoadingView(): RemoteViews? = null
}
