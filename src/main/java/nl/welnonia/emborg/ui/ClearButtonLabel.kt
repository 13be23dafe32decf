package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

internal fun clearButtonLabel(
    colors: OrgColors,
): @Composable RowScope.() -> Unit = {
    Text(
        text = "Clear",
        color = colors.todoKeyword,
    )
}
