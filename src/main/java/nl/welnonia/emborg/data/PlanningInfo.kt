package nl.welnonia.emborg.data

/** Result of parsing one or more consecutive SCHEDULED/DEADLINE/CLOSED planning lines. */
data class PlanningInfo(
    val scheduled: OrgTimestamp?,
    val deadline: OrgTimestamp?,
    val closed: OrgTimestamp?,
    val linesConsumed: Int,
)
