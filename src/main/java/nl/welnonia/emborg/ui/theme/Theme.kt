/*
 * EmborgTheme picks one of two fixed Org palettes from darkTheme, derives a Material 3 color
 * scheme from a few of its entries, and provides the full palette through LocalOrgColors around
 * MaterialTheme, so content can read both. A SideEffect, run after each successful composition,
 * sets the system bar icon contrast on the hosting Activity window.
 */
package nl.welnonia.emborg.ui.theme

import android.app.Activity
import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

@Composable
fun EmborgTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) darkOrgColors else lightOrgColors

    // Update system bar icon contrast to match the app theme
    val view = LocalView.current
    // In preview or edit mode the view's context may not be an Activity, so the window update is
    // skipped there.
    if (!view.isInEditMode) {
        SideEffect { setWindowAppearance(view, darkTheme) }
    }

    // heading1 serves as primary, and onBackground also fills onSurface, so Material components
    // follow the Org palette.
    val colorScheme = if (darkTheme) {
        darkColorScheme(
            primary = colors.heading1,
            background = colors.background,
            surface = colors.surface,
            onBackground = colors.onBackground,
            onSurface = colors.onBackground,
        )
    } else {
        lightColorScheme(
            primary = colors.heading1,
            background = colors.background,
            surface = colors.surface,
            onBackground = colors.onBackground,
            onSurface = colors.onBackground,
        )
    }

    CompositionLocalProvider(LocalOrgColors provides colors) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = orgTypography,
            content = content,
        )
    }
}

private fun setWindowAppearance(view: View, darkTheme: Boolean) {
    // Requires the view's context to be the Activity itself; any other context type makes this
    // cast throw.
    val window = (view.context as Activity).window
    val controller = WindowCompat.getInsetsController(window, view)
    // A light appearance means dark icons, so darkTheme true gives false here and light icons on
    // dark bars.
    controller.isAppearanceLightStatusBars = !darkTheme
    controller.isAppearanceLightNavigationBars = !darkTheme
}
