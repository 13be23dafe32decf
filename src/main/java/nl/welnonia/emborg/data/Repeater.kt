/*
 * Represents an org repeater and advances a date by one interval. Amount 2 with unit 'w' moves a
 * date 14 days ahead, and the kind does not affect stepping.
 */
package nl.welnonia.emborg.data

import java.time.LocalDate

/** A parsed org repeater: its kind, amount and unit (y/m/w/d). */
internal data class Repeater(val kind: RepeaterKind, val amount: Int, val unit: Char) {
    fun step(date: LocalDate): LocalDate = when (unit) {
        'y' -> date.plusYears(amount.toLong())
        'm' -> date.plusMonths(amount.toLong())
        'w' -> date.plusWeeks(amount.toLong())
        'd' -> date.plusDays(amount.toLong())
        // Any other unit leaves the date unchanged.
        else -> date
    }
}
