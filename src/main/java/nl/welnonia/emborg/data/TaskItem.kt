package nl.welnonia.emborg.data

import nl.welnonia.emborg.parser.OrgElement

/** A task heading together with the agenda data parsed from its planning lines. */
data class TaskItem(
    val heading: OrgElement.Heading,
    val fileUri: String,
    val filePath: String,
    val lineNumber: Int,
    val scheduled: OrgTimestamp?,
    val deadline: OrgTimestamp?,
)
