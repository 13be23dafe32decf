/*
 * Hosts the app's Compose UI, applying the dark-mode preference to the theme and turning incoming
 * intents into navigation to a task or to the agenda. Intents from onCreate and onNewIntent both
 * go into the observable deepLinkIntent field. A LaunchedEffect keyed on that field reads the
 * extras, navigates, and then sets the field back to null. Because the field is Compose state,
 * each assignment restarts the effect, and the null pass returns at once.
 */
package nl.welnonia.emborg

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.navigation.compose.rememberNavController
import java.net.URLEncoder
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.notify.ReminderScheduler
import nl.welnonia.emborg.ui.theme.EmborgTheme

class MainActivity : ComponentActivity() {

    /** Deep-link intent awaiting processing. */
    private var deepLinkIntent by mutableStateOf<Intent?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReminderScheduler.requestRun(this)
        // Transparent status bar; the navigation bar keeps the default scrims.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = android.graphics.Color.TRANSPARENT,
                darkScrim = android.graphics.Color.TRANSPARENT,
            ),
        )
        // The launch intent is queued too, so a plain launcher start also runs through the effect;
        // with no matching extras it navigates nowhere and is simply cleared. A recreated activity
        // keeps its restored screen, so the intent is not queued again then.
        if (savedInstanceState == null) deepLinkIntent = intent
        setContent {
            val navController = rememberNavController()
            // remember keeps a single PreferencesManager across recompositions, built from the
            // application context.
            val preferencesManager = remember { PreferencesManager(applicationContext) }
            // With initial = true the dark theme is shown until the preference flow emits its
            // first value.
            val isDarkMode by preferencesManager.darkMode.collectAsState(initial = true)
            val scope = rememberCoroutineScope()

            // React to a pending deep-link intent
            LaunchedEffect(deepLinkIntent) {
                val intent = deepLinkIntent ?: return@LaunchedEffect
                val taskUri = intent.getStringExtra(EXTRA_TASK_URI)
                val taskLine = intent.getIntExtra(EXTRA_TASK_LINE, -1)
                if (taskUri != null && taskLine >= 0) {
                    // Encoding keeps the whole URI in one route segment, e.g. a "/" inside the URI
                    // becomes "%2F" instead of splitting the route.
                    val route = "task/${URLEncoder.encode(taskUri, "UTF-8")}/$taskLine"
                    navController.navigate(route) { launchSingleTop = true }
                } else if (intent.getBooleanExtra(EXTRA_OPEN_AGENDA, false)) {
                    navController.navigate("agenda") {
                        // This clears everything above Files but keeps Files, so Back from the
                        // agenda returns to Files.
                        popUpTo("files") { inclusive = false }
                        launchSingleTop = true
                    }
                }
                // Consume the intent so it isn't applied again.
                deepLinkIntent = null
            }

            EmborgTheme(darkTheme = isDarkMode) {
                MainScreen(
                    navController = navController,
                    preferencesManager = preferencesManager,
                    scope = scope,
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the activity's intent means later reads of intent see this one rather than the
        // launch intent.
        setIntent(intent)
        deepLinkIntent = intent
    }

    companion object {
        const val EXTRA_TASK_URI = "open_task_uri"
        const val EXTRA_TASK_LINE = "open_task_line"
        const val EXTRA_OPEN_AGENDA = "open_agenda"
    }
}
