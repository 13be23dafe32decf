@file:JvmName("OrgParserKt")

package nl.welnonia.emborg.parser

/** Plain readable text of the spans (a link gives its description, else the target). */
fun List<OrgSpan>.plainText(): String = joinToString("") { span ->
    when (span) {
        is OrgSpan.Plain -> span.text
        is OrgSpan.Bold -> span.text
        is OrgSpan.Italic -> span.text
        is OrgSpan.Underline -> span.text
        is OrgSpan.Strikethrough -> span.text
        is OrgSpan.Code -> span.text
        is OrgSpan.Verbatim -> span.text
        is OrgSpan.Link -> span.description ?: span.url
    }
}

/** The `#+TITLE` keyword value, if present and non-blank. */
fun List<OrgElement>.titleKeyword(): String? =
    filterIsInstance<OrgElement.Keyword>()
        .firstOrNull { it.key.equals("TITLE", ignoreCase = true) }?.value?.takeIf { it.isNotBlank() }

// Strip the common leading indentation of the non-blank lines; blank lines become empty.
internal fun trimCommonIndent(lines: List<String>): List<String> {
    // Each leading whitespace character counts as one column, tab or space. Example: `  a`, `
    // b`, `` give `a`, `  b`, ``. With no non-blank lines the indent is 0.
    val minIndent = lines.filter { it.isNotBlank() }
        .minOfOrNull { it.length - it.trimStart().length } ?: 0
    // Every non-blank line has at least minIndent leading whitespace, so drop removes only
    // whitespace.
    return lines.map { if (it.isBlank()) "" else it.drop(minIndent) }
}

fun parseOrg(content: String): List<OrgElement> = OrgParser.parse(content)
