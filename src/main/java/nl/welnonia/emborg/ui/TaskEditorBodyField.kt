/*
 * Shows a full-width outlined text field for the task body whose text lives in the caller's
 * bodyText state: each edit is written straight back into that state, and the field redraws from
 * it.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.ui.theme.OrgColors

// Editable body text of the task, shown inside its field section.
@Composable
internal fun ColumnScope.TaskEditorBodyField(
    colors: OrgColors,
    bodyText: MutableState<String>,
) {
    // Reading through the delegate makes this composable recompose whenever bodyText changes,
    // including writes made elsewhere.
    val value by bodyText
    // The minimum height keeps the field tall enough for several lines even while the body is
    // empty.
    val modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 120.dp)
    // Typed text and the placeholder share size, font family and the theme's onBackground colour.
    OutlinedTextField(
        value = value,
        onValueChange = { bodyText.value = it },
        modifier = modifier,
        textStyle = TextStyle(
            color = colors.onBackground,
            fontSize = 14.sp,
            fontFamily = FontFamily.Default,
            lineHeight = 22.sp
        ),
        placeholder = {
            Text(
                text = "Body",
                fontSize = 14.sp,
                fontFamily = FontFamily.Default,
                color = colors.onBackground
            )
        }
    )
}
