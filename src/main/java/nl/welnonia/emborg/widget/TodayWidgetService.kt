/*
 * The list service that TodayWidgetProvider hands to the widget's list view: each adapter it binds
 * is a TodayRemoteViewsFactory over the notes folder.
 */
package nl.welnonia.emborg.widget

import android.content.Intent
import android.widget.RemoteViewsService

class TodayWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = TodayRemoteViewsFactory(applicationContext)
}
