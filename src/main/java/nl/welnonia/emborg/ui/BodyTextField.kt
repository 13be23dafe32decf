/*
 * Multi-line body editor that draws text in the theme's onBackground colour, at 14sp monospace on
 * 22sp lines, so the characters line up in columns.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
private fun BodyTextField(
    bodyText: String,
    onBodyTextChange: (String) -> Unit,
    colors: OrgColors,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is kept but gets a 120dp minimum height, so an empty body still shows
    // a sizeable field. The "Body" placeholder uses the text colour at half alpha.
    TextField(
        value = bodyText,
        onValueChange = onBodyTextChange,
        modifier = modifier.defaultMinSize(minHeight = 120.dp),
        textStyle = TextStyle(
            color = colors.onBackground,
            fontSize = 14.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = 22.sp
        ),
        placeholder = { Text("Body", color = colors.onBackground.copy(alpha = 0.5f)) }
    )
}
