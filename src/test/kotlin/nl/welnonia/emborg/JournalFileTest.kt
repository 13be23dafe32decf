/*
 * Checks JournalFile's pure parsing and grouping on one fixed outline: year, month and day
 * headings, with entries at level four. parseEntries must return entries newest date first and
 * pick up each entry's body and its "Entered on" stamp. Given a fixed today, groupEntries must
 * split the entries into recent buckets plus older year and month groups.
 */
package nl.welnonia.emborg

import java.time.LocalDate
import nl.welnonia.emborg.data.JournalFile
import org.junit.Assert.assertEquals
import org.junit.Test

class JournalFileTest {
    private val raw = """
        * 2024
        ** 2024-05 May
        *** 2024-05-01 Wednesday
        **** First
        some body

        Entered on [2024-05-01 Wed 08:00]
        *** 2024-05-20 Monday
        **** Second
        ** 2024-03 March
        *** 2024-03-06 Wednesday
        **** Third
    """.trimIndent()

    @Test
    fun parseEntriesTakesDateBodyAndStampNewestFirst() {
        val entries = JournalFile.parseEntries(raw)
        assertEquals(listOf("Second", "First", "Third"), entries.map { it.title })
        assertEquals("2024-05-01", entries[1].dateStr)
        assertEquals("some body", entries[1].body)
        assertEquals("2024-05-01 Wed 08:00", entries[1].enteredOn)
        // 3 is the 0-based line of "**** First" in raw after trimIndent.
        assertEquals(3, entries[1].lineNumber)
    }

    @Test
    fun groupEntriesSplitsRecentBucketsAndOlderYearsAndMonths() {
        // With today set to 2024-05-21, Second (05-20) is Yesterday, First (05-01) is This month,
        // and Third (March) goes to olderByYear. No entry is dated today, and no empty Today
        // bucket is expected.
        val sections = JournalFile.groupEntries(JournalFile.parseEntries(raw), LocalDate.of(2024, 5, 21))
        assertEquals(listOf("Yesterday" to listOf("Second"), "This month" to listOf("First")),
            sections.buckets.map { (label, entries) -> label to entries.map { it.title } })
        assertEquals("2024", sections.olderByYear.single().year)
        assertEquals("March", sections.olderByYear.single().months.single().label)
    }
}
