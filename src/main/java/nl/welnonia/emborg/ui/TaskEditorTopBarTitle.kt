/*
 * Shows the top bar title on a single line in the first heading colour.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun TaskEditorTopBarTitle(colors: OrgColors, isLoading: MutableState<Boolean>, title: MutableState<String>) {
    Text(
        text  = if (isLoading.value) "Task" else title.value.ifBlank { "Task" },
        color = colors.heading1,
        maxLines = 1,
    )
}
