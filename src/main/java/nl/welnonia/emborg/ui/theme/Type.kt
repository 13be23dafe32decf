/*
 * Builds the Material 3 typography: serif body text in two sizes, each with a roomy line height,
 * and a small bold sans-serif label. Every other Typography style keeps Material's default.
 */
package nl.welnonia.emborg.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private val mainFamily = FontFamily.Serif
private val mediumStyle = TextStyle(fontSize = 14.sp, fontFamily = mainFamily, lineHeight = 22.sp)
private val largeStyle = TextStyle(fontSize = 15.sp, fontFamily = mainFamily, lineHeight = 24.sp)

val orgTypography = Typography(
    bodyLarge = largeStyle,
    bodyMedium = mediumStyle,
    labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif),
)
