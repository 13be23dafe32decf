/* TEMPORARY integration scaffold (see PendingRoutes.kt): deleted when widget/TodayWidgetProvider.kt builds (issue 9). */
package nl.welnonia.emborg.widget

import android.content.Context

object TodayWidgetProvider { fun requestUpdate(context: Context) = Unit }
