/*
 * Shares compiled patterns and English-locale date formatters for reading and writing journal file
 * headings and entry lines.
 */
package nl.welnonia.emborg.data;

import a5.j_2;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class JournalFileKt {
    /** `*** YYYY-MM-DD DayName` heading. */
    static final j_2 DAY_HEADING_RE = new j_2("^\\*\\*\\*\\s+(\\d{4}-\\d{2}-\\d{2})\\s+\\S+\\s*$");

    /** `**** …` entry heading. */
    static final j_2 ENTRY_HEADING_RE = new j_2("^\\*{4}\\s+(.*)$");

    /** `Entered on […]` line. */
    static final j_2 ENTERED_ON_RE = new j_2("^Entered on \\[([^]]+)]\\s*$");

    /**
     * Locale.ENGLISH keeps the month and day names from MONTH_NAME_FMT and DAY_NAME_FMT
     * independent of the device language.
     */
    static final java.time.format.DateTimeFormatter YEAR_FMT = DateTimeFormatter.ofPattern("yyyy", Locale.ENGLISH);

    static final java.time.format.DateTimeFormatter YEAR_MONTH_FMT = DateTimeFormatter.ofPattern("yyyy-MM", Locale.ENGLISH);

    static final java.time.format.DateTimeFormatter MONTH_NAME_FMT = DateTimeFormatter.ofPattern("MMMM", Locale.ENGLISH);

    static final java.time.format.DateTimeFormatter DATE_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);

    static final java.time.format.DateTimeFormatter DAY_NAME_FMT = DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH);

    /** Date-time inside an `Entered on […]` line. */
    static final java.time.format.DateTimeFormatter ENTERED_ON_FMT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd EEE HH:mm", Locale.ENGLISH);
}
