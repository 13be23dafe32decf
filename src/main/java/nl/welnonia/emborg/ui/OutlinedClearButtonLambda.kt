package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.welnonia.emborg.ui.theme.OrgColors

internal class OutlinedClearButtonLambda(
    private val colors: OrgColors,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text("Clear", color = colors.todoKeyword)
    }
}
