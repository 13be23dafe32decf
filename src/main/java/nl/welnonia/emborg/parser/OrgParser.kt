/*
 * Turns org text into a flat list of elements by walking the lines with one index. At each line
 * `parse` runs every pattern, and the `when` takes the first case that holds. The order is closed
 * block, fixed-width area, heading, keyword, drawer, rule, unordered item, ordered item, table,
 * paragraph, then blank line. Multi-line cases move the index themselves and `continue`, while
 * single-line cases fall through to the shared `i++`. Heading titles, list items, cells and
 * paragraphs go through `parseInline`, and quote-like blocks go through `quoteParagraphs` first.
 */
package nl.welnonia.emborg.parser

/** Line-based parser that turns org source into a flat list of [OrgElement]s. */
object OrgParser {
    private val HEADING_RE = Regex("^(\\*+)\\s+(?:(TODO|DONE|FIXME|STARTED|WAITING|CANCELLED|DELEGATED|NEXT)\\s+)?(.+?)(?:\\s+:((?:[\\w@#%]+:)+))?\\s*$")
    /**
     * Group 1 is the key and group 2 the value, and any `[...]` after the key is skipped. For
     * example, `#+TITLE: Notes` gives `TITLE` and `Notes`.
     */
    private val KEYWORD_RE = Regex("^#\\+(\\w[\\w_-]*)(?:\\[[^\\]]*\\])?:\\s*(.*)$")

    /**
     * This also matches `:END:`, so `parse` filters that name out before treating a line as a
     * drawer start.
     */
    private val DRAWER_START_RE = Regex("^[ \\t]*:([A-Za-z][A-Za-z0-9_-]*):[ \\t]*$")
    private val DRAWER_END_RE = Regex("^[ \\t]*:END:[ \\t]*$")

    // Block start: `#+BEGIN_X [opts]` with anything (or nothing) after.
    private val BLOCK_START_RE = Regex("^[ \\t]*#\\+BEGIN_(\\S+)(?:[ \\t]+(\\S+))?.*$")

    // Fixed-width area: lines of `: text`, or a lone `:` for an empty line.
    private val FIXED_WIDTH_RE = Regex("^[ \\t]*:(?: (.*))?$")

    // Org escapes `*` and `#+` as `,*` / `,#+` inside blocks.
    private val BLOCK_ESCAPE_RE = Regex("^(\\s*),(\\*|#\\+)")

    private val HRULE_RE = Regex("^-{5,}\\s*$")
    /**
     * Group 1 is the indent, group 2 the checkbox mark and group 3 the text. A lowercase `[x]`
     * fails the mark class, so it stays in the text.
     */
    private val UNORDERED_LIST_RE = Regex("^(\\s*)[-+*]\\s+(?:\\[([X\\s-])\\]\\s+)?(.+)$")
    private val ORDERED_LIST_RE = Regex("^(\\s*)(\\d+)[.)]\\s+(?:\\[([X\\s-])\\]\\s+)?(.+)$")

    /** Index of the `#+END_<literal>` line after [i], matched case-insensitively; -1 if there is none. */
    private fun findBlockEnd(lines: List<String>, i: Int, literal: String): Int {
        // The name is quoted so its characters match literally, and case is ignored, so
        // `BEGIN_src` closes on `END_SRC`.
        val pattern = java.util.regex.Pattern.compile(
            "^[ \\t]*#\\+END_" + java.util.regex.Pattern.quote(literal) + "[ \\t]*$",
            java.util.regex.Pattern.CASE_INSENSITIVE or java.util.regex.Pattern.UNICODE_CASE,
        )
        // The first matching END after the start wins, so a nested block of the same name closes
        // the outer one early.
        for (j in i + 1 until lines.size) {
            if (pattern.matcher(lines[j]).matches()) return j
        }
        return -1
    }

    /**
     * Quote blocks keep structure: blank lines split paragraphs, single newlines are joined
     * as soft wraps, and VERSE preserves the line breaks (joined with newlines).
     */
    private fun quoteParagraphs(lines: List<String>, preserveBreaks: Boolean): List<List<OrgSpan>> {
        val paragraphs = mutableListOf<List<OrgSpan>>()
        val cur = mutableListOf<String>()
        fun flush() {
            if (cur.isEmpty()) return
            // Non-verse lines are trimmed and joined by spaces. For example, `["a","b","","c"]`
            // becomes the paragraphs `a b` and `c`, while VERSE keeps the raw lines joined by
            // `\n`.
            val text = if (preserveBreaks) cur.joinToString("\n") else cur.joinToString(" ") { it.trim() }
            paragraphs.add(parseInline(text))
            cur.clear()
        }
        for (ln in lines) {
            if (ln.isBlank()) flush() else cur.add(ln)
        }
        flush()
        return paragraphs
    }

    fun parse(content: String): List<OrgElement> {
        val lines = content.lines()
        val out = mutableListOf<OrgElement>()
        var i = 0
        while (i < lines.size) {
            val line = lines[i]
            val blockStart = BLOCK_START_RE.find(line)
            // A start with no matching END gives -1, so that line is not taken as a block and
            // later falls to the paragraph case.
            val blockEnd = if (blockStart != null) findBlockEnd(lines, i, blockStart.groupValues[1]) else -1
            val headingMatch = HEADING_RE.find(line)
            val keywordMatch = KEYWORD_RE.find(line)
            val uMatch = UNORDERED_LIST_RE.find(line)
            val oMatch = ORDERED_LIST_RE.find(line)
            // Dropping `END` keeps a stray `:END:` from opening a drawer that would swallow the
            // following lines.
            val drawerStart = DRAWER_START_RE.find(line)?.takeIf { !it.groupValues[1].equals("END", ignoreCase = true) }

            when {
                blockEnd != -1 -> {
                    val blockType = blockStart!!.groupValues[1].uppercase()
                    // Group 2 is empty when nothing follows the block name, and `takeIf` turns
                    // that into null.
                    val language = blockStart.groupValues[2].takeIf { it.isNotBlank() }
                    // The comma escape is removed before the indent is trimmed. `$1$2` keeps the
                    // leading space and the marker, so `  ,* x` becomes `  * x`.
                    val blockLines = trimCommonIndent(
                        lines.subList(i + 1, blockEnd).map { it.replace(BLOCK_ESCAPE_RE, "$1$2") },
                    )
                    // The type was uppercased, so these names match whatever case the source used.
                    // COMMENT emits nothing, and every other name, such as QUOTE or VERSE, becomes
                    // a QuoteBlock.
                    when (blockType) {
                        "EXAMPLE" -> out.add(OrgElement.SrcBlock(null, blockLines, i))
                        "SRC", "EXPORT" -> out.add(OrgElement.SrcBlock(language, blockLines, i))
                        "COMMENT" -> Unit
                        else -> out.add(OrgElement.QuoteBlock(blockType, quoteParagraphs(blockLines, blockType == "VERSE"), i))
                    }
                    // Work resumes after the END line; the `continue` skips the shared `i++`.
                    i = blockEnd + 1
                    continue
                }
                FIXED_WIDTH_RE.containsMatchIn(line) -> {
                    val areaLines = mutableListOf<String>()
                    while (i < lines.size) {
                        val m = FIXED_WIDTH_RE.find(lines[i]) ?: break
                        // A lone `:` has no group 1, so it yields an empty line in the area.
                        areaLines.add(m.groupValues[1])
                        i++
                    }
                    // The loop moved i once per captured line, so i - areaLines.size is the area's
                    // first line.
                    out.add(OrgElement.SrcBlock(null, areaLines, i - areaLines.size, true))
                    continue
                }
                // Only lines that start with stars at column 0 match here, so `* x` is a heading
                // while `  * x` falls through to the list cases.
                headingMatch != null -> {
                    val level = headingMatch.groupValues[1].length
                    val todo = headingMatch.groupValues[2].takeIf { it.isNotBlank() }
                    val title = headingMatch.groupValues[3]
                    // For example, `work:home:` is trimmed to `work:home` and split into `[work,
                    // home]`; with no tags the list is empty.
                    val tags = headingMatch.groupValues[4].takeIf { it.isNotBlank() }
                        ?.trim(':')?.split(':')?.filter { it.isNotBlank() } ?: emptyList()
                    out.add(OrgElement.Heading(level, todo, parseInline(title), tags, i))
                }
                keywordMatch != null -> out.add(OrgElement.Keyword(keywordMatch.groupValues[1], keywordMatch.groupValues[2]))
                // Only the drawer's name is kept, and the lines inside it are skipped.
                drawerStart != null -> {
                    out.add(OrgElement.Drawer(drawerStart.groupValues[1]))
                    // This skips the start line. The scan then stops on the END line, which the
                    // shared `i++` passes over.
                    i++
                    while (i < lines.size && !DRAWER_END_RE.containsMatchIn(lines[i])) i++
                    if (i >= lines.size) continue
                }
                HRULE_RE.containsMatchIn(line) -> out.add(OrgElement.HorizontalRule)
                uMatch != null -> {
                    val indent = uMatch.groupValues[1].length
                    // `X` means checked and a space means unchecked, while `-` or no box gives
                    // null.
                    val checked = when (uMatch.groupValues[2]) { "X" -> true; " " -> false; else -> null }
                    out.add(OrgElement.ListItem(indent, false, null, checked, parseInline(uMatch.groupValues[3]), i))
                }
                oMatch != null -> {
                    val indent = oMatch.groupValues[1].length
                    // A number too large for `Int` gives null.
                    val number = oMatch.groupValues[2].toIntOrNull()
                    val checked = when (oMatch.groupValues[3]) { "X" -> true; " " -> false; else -> null }
                    out.add(OrgElement.ListItem(indent, true, number, checked, parseInline(oMatch.groupValues[4]), i))
                }
                TABLE_ROW_RE.containsMatchIn(line) -> {
                    val rows = mutableListOf<OrgElement.TableRow>()
                    while (i < lines.size && TABLE_ROW_RE.containsMatchIn(lines[i])) {
                        val ln = lines[i]
                        // A separator row such as `|---+---|` is stored with no cells and the flag
                        // set.
                        if (TABLE_SEPARATOR_RE.containsMatchIn(ln)) {
                            rows.add(OrgElement.TableRow(emptyList(), true))
                        } else {
                            rows.add(OrgElement.TableRow(splitTableCells(ln).map(::parseInline), false))
                        }
                        i++
                    }
                    // Each row moved `i` once, so `i - rows.size` is the table's first line.
                    out.add(OrgElement.Table(rows, i - rows.size))
                    continue
                }
                line.isNotBlank() -> {
                    val buf = mutableListOf<String>()
                    while (i < lines.size) {
                        val ln = lines[i]
                        // A block start without an end is plain text; it only ends a
                        // paragraph that already holds lines.
                        val startsBlock = BLOCK_START_RE.containsMatchIn(ln) && buf.isNotEmpty()
                        // The `buf.isNotEmpty()` guards let the first line always be taken. That
                        // line reached here only because no earlier case claimed it, so without
                        // them a stray `:END:` would never advance `i`.
                        if (ln.isBlank() || HEADING_RE.containsMatchIn(ln) && ln.startsWith("*") ||
                            HRULE_RE.containsMatchIn(ln) ||
                            UNORDERED_LIST_RE.containsMatchIn(ln) || ORDERED_LIST_RE.containsMatchIn(ln) ||
                            KEYWORD_RE.containsMatchIn(ln) || TABLE_ROW_RE.containsMatchIn(ln) ||
                            DRAWER_START_RE.containsMatchIn(ln) && buf.isNotEmpty() || FIXED_WIDTH_RE.containsMatchIn(ln) ||
                            startsBlock
                        ) break
                        buf.add(ln)
                        i++
                    }
                    if (buf.isNotEmpty()) {
                        // Lines are joined by single spaces without trimming.
                        out.add(OrgElement.Paragraph(parseInline(buf.joinToString(" "))))
                    }
                    continue
                }
                else -> out.add(OrgElement.BlankLine)
            }
            // Single-line cases all advance by exactly one line here.
            i++
        }
        return out
    }

    // A row of only `-`/`+` between pipes is a separator line.
    private val TABLE_ROW_RE = Regex("^\\s*\\|.*$")
    /**
     * This matches a pipe followed only by `-` and `+`, with an optional closing pipe. For
     * example, `|---|` matches but `|-a|` does not.
     */
    private val TABLE_SEPARATOR_RE = Regex("^\\s*\\|[-+]+\\|?\\s*$")

    /**
     * For example, `| a | b |` gives `a` and `b`, and `||` gives no cells.
     */
    private fun splitTableCells(line: String): List<String> {
        val s = line.trim().removePrefix("|").removeSuffix("|")
        if (s.isEmpty()) return emptyList()
        return s.split("|").map { it.trim() }
    }

    // Inner chunks must start/end with a non-space so `*` in lists or math survive as Plain.
    private val INLINE_RE = Regex(
        """\*(\S(?:[^*]*\S)?)\*|/(\S(?:[^/]*\S)?)/|_(\S(?:[^_]*\S)?)_|""" +
            """\+(\S(?:[^+]*\S)?)\+|=(\S(?:[^=]*\S)?)=|~(\S(?:[^~]*\S)?)~|""" +
            """\[\[([^\]]+)\](?:\[([^\]]*)\])?\]""",
    )

    /**
     * Matches are found left to right without overlap, and the gaps between them become Plain
     * spans. For example, `a *b* [[u][d]]` gives Plain `a `, Bold `b`, Plain ` ` and Link `u` with
     * description `d`.
     */
    fun parseInline(text: String): List<OrgSpan> {
        val out = mutableListOf<OrgSpan>()
        var i = 0
        for (m in INLINE_RE.findAll(text)) {
            if (m.range.first > i) out.add(OrgSpan.Plain(text.substring(i, m.range.first)))
            val g = m.groupValues
            out.add(
                when {
                    // Each emphasis group needs at least one character, so the first non-empty
                    // group names the match. Only a link reaches `else`, where an empty
                    // description becomes null.
                    g[1].isNotEmpty() -> OrgSpan.Bold(g[1])
                    g[2].isNotEmpty() -> OrgSpan.Italic(g[2])
                    g[3].isNotEmpty() -> OrgSpan.Underline(g[3])
                    g[4].isNotEmpty() -> OrgSpan.Strikethrough(g[4])
                    g[5].isNotEmpty() -> OrgSpan.Code(g[5])
                    g[6].isNotEmpty() -> OrgSpan.Verbatim(g[6])
                    else -> OrgSpan.Link(g[7], g[8].takeIf { it.isNotBlank() })
                },
            )
            // `range.last` is inclusive, so the next gap starts one past it.
            i = m.range.last + 1
        }
        if (i < text.length) out.add(OrgSpan.Plain(text.substring(i)))
        return out
    }
}
