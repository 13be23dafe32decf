package nl.welnonia.emborg.parser

import java.util.Locale

/**
 * Lightweight syntax highlighter: a tokenizer, not a parser. It understands
 * enough about strings, comments, numbers, keywords and literals to colour
 * normal code on screen.
 *
 * Grammars are data: each language is a keyword set plus a few lexical rules.
 * Adding a language is adding an entry to LANGS -- nothing else changes.
 *
 * Tokens are returned as ranges over the ORIGINAL code (no indexing shift when
 * the UI styles them). First match wins and the scan is forward-only, so a
 * keyword inside a string can never be coloured.
 */
object CodeHighlighter {
    enum class Kind { Keyword, String, Comment, Number, Type, Function }

    /**
     * [start, end) range over the original code; end is exclusive.
     */
    data class Token(val start: Int, val end: Int, val kind: Kind)

    /** Grammar: everything the tokenizer needs, nothing it doesn't. */
    class Lang(
        keywords: String,
        literals: String = "true false null",
        val lineComments: List<String> = listOf("//"),
        val blockComment: Pair<String, String>? = "/*" to "*/",
        val quotes: String = "\"'",
        val multilineQuotes: String = "",   // subset of [quotes] that allows raw newlines (template literals)
        val tripleQuotes: Boolean = false,  // Python/Kotlin: """ or ''' spanning lines
        val caseInsensitive: Boolean = false,
        val capitalisedTypes: Boolean = true,
        val identChars: String = "",        // extra non-alphanumeric chars allowed inside identifiers
        val preprocessor: Boolean = false,  // C/C++ #if/#include lines: '#' first on a line starts a keyword token
    ) {
        val keywords = keywords.split(' ').filter { it.isNotEmpty() }.toSet()
        val literals = literals.split(' ').filter { it.isNotEmpty() }.toSet()
    }

    private fun addLang(map: MutableMap<String, Lang>, lang: Lang, vararg aliases: String) =
        aliases.forEach { map[it] = lang }

    private fun isIdentStart(lang: Lang, c: Char): Boolean =
        c.isLetter() || c == '_' || c == '$' || (c in lang.identChars && c != '-')

    private fun isIdentPart(lang: Lang, c: Char): Boolean =
        c.isLetterOrDigit() || c == '_' || c == '$' || c in lang.identChars

    // --- Grammars -----------------------------------------------------------

    private const val C_FAMILY = "if else for while do switch case default break continue return goto sizeof typedef struct union enum const static extern volatile register inline void char short int long float double signed unsigned bool auto"

    private val LANGS: Map<String, Lang> = buildMap {
        addLang(this, Lang("package import class interface object fun val var if else when for while do return break continue in is as try catch finally throw this super typealias constructor init companion data sealed enum abstract open override private protected public internal lateinit suspend inline by get set const operator", quotes = "\"'", tripleQuotes = true), "kotlin", "", "")
        addLang(this, Lang("package import class interface enum extends implements new return if else for while do switch case default break continue try catch finally throw throws this super static final abstract public private protected void int long short byte char boolean float double var record instanceof synchronized"), "java")
        addLang(this, Lang(C_FAMILY, literals = "true false NULL nullptr", capitalisedTypes = false, preprocessor = true), "", "")
        addLang(this, Lang("$C_FAMILY class namespace using template typename public private protected virtual override new delete this throw try catch constexpr nullptr operator friend explicit noexcept", literals = "true false NULL nullptr", capitalisedTypes = false, preprocessor = true), "", "", "cc", "")
        addLang(this, Lang("using namespace class interface struct enum public private protected internal static readonly const new return if else for foreach while do switch case default break continue try catch finally throw this base var void int long string bool double float decimal object async await override virtual abstract in out ref"), "csharp", "", "")
        addLang(this, Lang("var let const function return if else for while do switch case default break continue new delete typeof instanceof in of class extends super this import export from as async await yield try catch finally throw interface type enum implements public private protected readonly", literals = "true false null undefined NaN", quotes = "\"'`", multilineQuotes = "`"), "javascript", "", "", "typescript", "", "", "", "node")
        addLang(this, Lang("def class return if elif else for while in not and or is import from as try except finally raise with lambda yield pass break continue global nonlocal assert del async await match case", literals = "True False None", lineComments = listOf("#"), blockComment = null, tripleQuotes = true), "python", "", "python3", "ipython")
        addLang(this, Lang("package import func var const type struct interface map chan go defer return if else for range switch case default break continue fallthrough select goto", literals = "true false nil iota", quotes = "\"'`", multilineQuotes = "`"), "", "golang")
        addLang(this, Lang("fn let mut const static struct enum trait impl for in while loop if else match return break continue use mod pub crate self Self super as where move ref dyn async await unsafe type", literals = "true false None Some Ok Err", quotes = "\""), "rust", "")
        addLang(this, Lang("if then else elif fi for in do done while until case esac function return local export readonly declare echo exit set unset source alias cd", literals = "true false", lineComments = listOf("#"), blockComment = null, capitalisedTypes = false), "", "bash", "shell", "", "fish", "console")
        addLang(this, Lang("select from where and or not insert into values update set delete create table drop alter add index join left right inner outer full on as group by order having limit offset distinct union all primary key foreign references default case when then else end is in like between exists view", literals = "true false null", lineComments = listOf("--"), caseInsensitive = true, capitalisedTypes = false), "sql", "sqlite", "", "postgresql", "")
        addLang(this, Lang("defun defmacro defvar defcustom defconst setq setq-default let let* lambda if when unless cond progn and or not while dolist dotimes require provide interactive use-package define-key global-set-key define fn defn def loop quote", literals = "", lineComments = listOf(";"), blockComment = null, quotes = "\"", multilineQuotes = "\"", capitalisedTypes = false, identChars = ""), "emacs-lisp", "elisp", "lisp", "scheme", "clojure", "racket", "common-lisp")
        addLang(this, Lang("", lineComments = emptyList(), blockComment = null, quotes = "\"", capitalisedTypes = false), "json")
        addLang(this, Lang("", literals = "true false null yes no on off ~", lineComments = listOf("#"), blockComment = null, capitalisedTypes = false), "yaml", "")
        addLang(this, Lang("def end class module if elsif else unless while until for in do return yield begin rescue ensure raise require include self super then case when attr_accessor", literals = "true false nil", lineComments = listOf("#"), blockComment = null), "ruby", "")
        addLang(this, Lang("function local end if then else elseif for in do while repeat until return break and or not", literals = "true false nil", lineComments = listOf("--"), blockComment = "--[[" to "]]", capitalisedTypes = false), "")
    }

    fun supports(language: String?): Boolean = language?.lowercase() in LANGS

    /**
     * Tokenize [code] for [language]. Returns an empty list for a null or
     * unknown language.
     */
    fun tokenize(code: String, language: String?): List<Token> {
        val lang = LANGS[language?.lowercase() ?: return emptyList()] ?: return emptyList()
        val tokens = mutableListOf<Token>()
        var i = 0
        val n = code.length

        // True while only spaces/tabs have been seen on the current line: a
        // preprocessor directive must be first on its line, but indented is fine.
        var atLineStart = true

        while (i < n) {
            val c = code[i]
            if (c == '\n') { i++; atLineStart = true; continue }
            if (c == ' ' || c == '\t') { i++; continue }

            // C/C++ preprocessor directive: '#' plus the directive name is a keyword token.
            if (lang.preprocessor && atLineStart && c == '#') {
                var j = i + 1
                while (j < n && code[j].isLetter()) j++
                tokens.add(Token(i, j, Kind.Keyword)); i = j; atLineStart = false; continue
            }

            // 1. Block comment (before line comment: '/*' contains '/').
            lang.blockComment?.let { (open, close) ->
                if (code.startsWith(open, i)) {
                    val end = code.indexOf(close, i + open.length).let { if (it == -1) n else it + close.length }
                    tokens.add(Token(i, end, Kind.Comment)); i = end; atLineStart = false; continue
                }
            }

            // 2. Line comment: to end of line (newline itself left alone).
            if (lang.lineComments.any { code.startsWith(it, i) }) {
                var end = code.indexOf('\n', i); if (end == -1) end = n
                tokens.add(Token(i, end, Kind.Comment)); i = end; atLineStart = false; continue
            }

            // No longer at line start after any other token begins.
            atLineStart = false

            // 3. String (double/single/backtick), honouring escapes and
            //    optional triple-quote blocks.
            if (c in lang.quotes) {
                val q = c
                val triple = lang.tripleQuotes && code.startsWith("$q$q$q", i)
                val multiline = triple || q in lang.multilineQuotes
                var j = i + if (triple) 3 else 1
                while (j < n) {
                    val d = code[j]
                    if (d == '\\' && j + 1 < n) { j += 2; continue }
                    if (triple && code.startsWith("$q$q$q", j)) { j += 3; break }
                    if (!triple && d == q) { j++; break }
                    if (d == '\n' && !multiline) break // single-line string ended by newline (runaway guard)
                    j++
                }
                tokens.add(Token(i, j, Kind.String)); i = j; continue
            }

            // 4. Number (digits, hex/underscores/dots/exponent to keep it simple).
            if (c.isDigit()) {
                var j = i + 1
                while (j < n && (code[j].isLetterOrDigit() || code[j] == '.' || code[j] == '_')) {
                    if (code[j] == '.' && (j + 1 >= n || !code[j + 1].isDigit())) break
                    j++
                }
                tokens.add(Token(i, j, Kind.Number)); i = j; continue
            }

            // 5. Identifier / keyword / literal / type / function call.
            if (isIdentStart(lang, c) || (c == '#' && lang.literals.any { it.startsWith("#") })) {
                var j = i + 1
                while (j < n && isIdentPart(lang, code[j])) j++
                val word = code.substring(i, j)
                val key = if (lang.caseInsensitive) word.lowercase() else word
                var k = j; while (k < n && (code[k] == ' ' || code[k] == '\t')) k++
                val kind = when {
                    key in lang.keywords -> Kind.Keyword
                    key in lang.literals -> Kind.Number // styled as constants
                    k < n && code[k] == '(' -> Kind.Function
                    lang.capitalisedTypes && word[0].isUpperCase() && word.any { it.isLowerCase() } -> Kind.Type
                    else -> null
                }
                if (kind != null) tokens.add(Token(i, j, kind))
                i = j; continue
            }

            i++
        }
        return tokens
    }
}
