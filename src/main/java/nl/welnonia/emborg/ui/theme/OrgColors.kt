/*
 * Gathers every color the Org-styled UI draws with into one value: page background and surface,
 * one heading color per depth from 1 to 8, keyword and tag colors, inline code, links, emphasis,
 * list bullets and syntax-highlighting roles.
 */
package nl.welnonia.emborg.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data class it compares by value and supports copy(); EmborgTheme chooses between
 * darkOrgColors and lightOrgColors.
 */
data class OrgColors(
    val background: Color,
    val surface: Color,
    val onBackground: Color,
    // Heading colors per depth level
    val heading1: Color,
    val heading2: Color,
    val heading3: Color,
    val heading4: Color,
    val heading5: Color,
    val heading6: Color,
    val heading7: Color,
    val heading8: Color,
    // Special keywords
    val todoKeyword: Color,
    val doneKeyword: Color,
    val tag: Color,
    // Inline code
    val code: Color,
    val codeSurface: Color,
    // Links
    val link: Color,
    // Emphasis
    val bold: Color,
    val italic: Color,
    val strike: Color,
    // List bullet
    val bullet: Color,
    // Syntax highlighting
    val syntaxKeyword: Color,
    val syntaxString: Color,
    val syntaxComment: Color,
    val syntaxNumber: Color,
    val syntaxType: Color,
    val syntaxFunction: Color,
)
