/*
 * Draws a four-tab bottom bar when it is enabled, highlighting the tab whose route equals the
 * current route, and sends each tap to a private helper with a shared back-stack policy. Files
 * acts as the base entry. Tasks, Agenda and Journal pop everything above Files and then push
 * themselves, so when Files is on the back stack only one tab sits above it. launchSingleTop stops
 * repeated taps on the current tab from adding duplicates.
 */
package nl.welnonia.emborg

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notes
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
internal fun BottomBarContent(
    showBottomNav: Boolean,
    colors: OrgColors,
    currentRoute: String?,
    navController: NavHostController,
) {
    // When this is false nothing is composed, so the bar takes no space.
    if (showBottomNav) {
        NavigationBar(
            containerColor = colors.surface,
        ) {
            NavigationBarItem(
                selected = currentRoute == "files",
                onClick = { navController.navigateToFiles() },
                icon = { Icon(Icons.Filled.Home, contentDescription = null) },
                label = { Text("Files") },
            )
            NavigationBarItem(
                selected = currentRoute == "tasks",
                onClick = { navController.navigateToTasks() },
                icon = { Icon(Icons.Filled.CheckCircle, contentDescription = null) },
                label = { Text("Tasks") },
            )
            NavigationBarItem(
                selected = currentRoute == "agenda",
                onClick = { navController.navigateToAgenda() },
                icon = { Icon(Icons.Filled.DateRange, contentDescription = null) },
                label = { Text("Agenda") },
            )
            NavigationBarItem(
                selected = currentRoute == "journal",
                onClick = { navController.navigateToJournal() },
                icon = { Icon(Icons.Filled.Notes, contentDescription = null) },
                label = { Text("Journal") },
            )
        }
    }
}

// Bottom navigation helpers

/**
 * Navigate to Files, popping the existing Files entry and everything above it.
 */
private fun NavHostController.navigateToFiles() {
    navigate("files") {
        popUpTo("files") { inclusive = true }
        launchSingleTop = true
    }
}

/**
 * For example, from the stack files → agenda, tapping Tasks pops agenda and leaves files → tasks.
 */
private fun NavHostController.navigateToTasks() {
    navigate("tasks") {
        // inclusive = false keeps Files under the tab, so Back from the tab returns to Files.
        popUpTo("files") { inclusive = false }
        launchSingleTop = true
    }
}

private fun NavHostController.navigateToAgenda() {
    navigate("agenda") {
        popUpTo("files") { inclusive = false }
        launchSingleTop = true
    }
}

private fun NavHostController.navigateToJournal() {
    navigate("journal") {
        popUpTo("files") { inclusive = false }
        launchSingleTop = true
    }
}
