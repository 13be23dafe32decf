/*
 * Sealed hierarchy listing every kind of inline span, each wrapping its text, so a `when` over an
 * OrgSpan can cover all cases without an else branch.
 */
package nl.welnonia.emborg.parser

/**
 * Immutable model for inline content within org-mode text.
 */
sealed class OrgSpan {
    data class Plain(val text: String) : OrgSpan()
    data class Bold(val text: String) : OrgSpan()
    data class Italic(val text: String) : OrgSpan()
    data class Underline(val text: String) : OrgSpan()
    data class Strikethrough(val text: String) : OrgSpan()
    data class Code(val text: String) : OrgSpan()
    data class Verbatim(val text: String) : OrgSpan()
    /**
     * Description is nullable, so callers must handle a link that carries only its url.
     */
    data class Link(val url: String, val description: String?) : OrgSpan()
}
