package nl.welnonia.emborg.data

/** Quick capture: append a new TODO entry to the end of a file. */
object TaskCapture {

    /**
     * Returns [raw] with a new level-1 `* TODO <title>` entry (plus optional body
     * lines) appended at the end, separated from existing content by a blank line.
     */
    fun appendTask(raw: String, title: String, body: String): String {
        val lines = raw.lines().toMutableList()
        // Clearing the single empty line that lines() gives for empty text keeps the result from
        // starting with a blank line.
        if (lines.size == 1 && lines[0].isEmpty()) lines.clear()
        if (lines.isNotEmpty() && lines.last().isNotBlank()) lines += ""
        lines += "* TODO ${title.trim()}"
        if (body.isNotBlank()) lines += body.trim().lines()
        return lines.joinToString("\n")
    }
}
