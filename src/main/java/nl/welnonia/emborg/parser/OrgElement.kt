/*
 * Models parsed org-mode blocks as one sealed hierarchy of immutable value types, so a `when` over
 * an element can cover every case. Inline text is held as lists of OrgSpan, and several kinds
 * record a source line number that defaults to 0 when it is not given.
 */
package nl.welnonia.emborg.parser

/** Block-level org-mode elements. */
sealed class OrgElement {
    data class Heading(
        val level: Int,
        val todo: String?,
        val title: List<OrgSpan>,
        val tags: List<String>,
        val lineNumber: Int = 0
    ) : OrgElement()

    data class Paragraph(val spans: List<OrgSpan>) : OrgElement()

    data class ListItem(
        val indent: Int,
        val ordered: Boolean,
        val index: Int?,
        val checked: Boolean?,       // null = no checkbox
        val spans: List<OrgSpan>,
        val lineNumber: Int = 0
    ) : OrgElement()

    data class Table(val rows: List<TableRow>, val lineNumber: Int = 0) : OrgElement()

    /**
     * TableRow is not itself an OrgElement and appears only inside Table; each cell is its own
     * span list.
     */
    data class TableRow(val cells: List<List<OrgSpan>>, val isSeparator: Boolean)

    data class SrcBlock(
        val language: String?,
        val lines: List<String>,
        val lineNumber: Int = 0,
        val isOutput: Boolean = false
    ) : OrgElement()

    data class QuoteBlock(
        val type: String,
        val paragraphs: List<List<OrgSpan>>,
        val lineNumber: Int = 0
    ) : OrgElement()

    /**
     * This has no fields, so a single shared instance stands for every rule, as BlankLine does for
     * blank lines.
     */
    object HorizontalRule : OrgElement()

    data class Drawer(val name: String) : OrgElement()

    data class Keyword(val key: String, val value: String) : OrgElement()

    object BlankLine : OrgElement()

}
