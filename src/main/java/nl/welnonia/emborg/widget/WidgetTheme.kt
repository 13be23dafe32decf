/*
 * Builds the widget theme from the first dark-mode value the preferences emit, paired with the
 * matching colour set.
 */
package nl.welnonia.emborg.widget

import android.content.Context
import kotlinx.coroutines.flow.first
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.ui.theme.OrgColors
import nl.welnonia.emborg.ui.theme.darkOrgColors
import nl.welnonia.emborg.ui.theme.lightOrgColors

/** The palette the widgets draw with, and whether it is the dark one. */
data class WidgetTheme(val colors: OrgColors, val isDark: Boolean)

suspend fun widgetTheme(context: Context): WidgetTheme {
    val isDark = PreferencesManager(context).darkMode.first()
    return WidgetTheme(
        if (isDark) darkOrgColors else lightOrgColors,
        isDark
    )
}
