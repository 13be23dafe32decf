/*
 * Holds a dark and a light palette for rendering org text and gives them to Compose through a
 * static composition local. Readers take LocalOrgColors.current; a theme can provide either
 * palette, and where none is provided the dark one is used. A static local recomposes everything
 * below the provider when the provided value changes.
 */
package nl.welnonia.emborg.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color


/**
 * Colours are passed by position, so each argument's place must match the OrgColors constructor's
 * order, and the light palette on the next line lists its colours in that same order.
 */
val darkOrgColors = OrgColors(Color(0xFF282C34), Color(0xFF21252B), Color(0xFFABB2BF), Color(0xFF51AFEF), Color(0xFFC678DD), Color(0xFF98BE65), Color(0xFFDA8548), Color(0xFF5699AF), Color(0xFFA9A1E1), Color(0xFF46D9FF), Color(0xFFFF6C6B), Color(0xFFFF6C6B), Color(0xFF98BE65), Color(0xFF5699AF), Color(0xFF98BE65), Color(0xFF2C3240), Color(0xFF51AFEF), Color(0xFFFFFFFF), Color(0xFFABB2BF), Color(0xFF5B6268), Color(0xFF5699AF), Color(0xFFC678DD), Color(0xFF98BE65), Color(0xFF5B6268), Color(0xFFDA8548), Color(0xFFECBE7B), Color(0xFF51AFEF))
val lightOrgColors = OrgColors(Color(0xFFFAFAFA), Color(0xFFEEEEEE), Color(0xFF383A42), Color(0xFF0184BC), Color(0xFFA626A4), Color(0xFF50A14F), Color(0xFFC18401), Color(0xFF4078F2), Color(0xFF986801), Color(0xFF0098DD), Color(0xFFE45649), Color(0xFFE45649), Color(0xFF50A14F), Color(0xFF4078F2), Color(0xFF50A14F), Color(0xFFE8E8E8), Color(0xFF0184BC), Color(0xFF383A42), Color(0xFF696C77), Color(0xFF9899A6), Color(0xFF4078F2), Color(0xFFA626A4), Color(0xFF50A14F), Color(0xFFA0A1A7), Color(0xFF986801), Color(0xFFC18401), Color(0xFF4078F2))

/**
 * defaultOrgColors supplies this local's default value, which is always the dark palette.
 */
val LocalOrgColors: ProvidableCompositionLocal<OrgColors> = staticCompositionLocalOf { defaultOrgColors() }

fun defaultOrgColors(): OrgColors = darkOrgColors
