/*
 * Lists the four reminder kinds.
 */
package nl.welnonia.emborg.data;


/**
 * @property SCHEDULED A `SCHEDULED:` stamp.
 * @property DEADLINE A `DEADLINE:` stamp.
 * @property DEADLINE_WARNING `-Nd…` inside a DEADLINE stamp.
 * @property DAILY_SUMMARY A daily summary.
 */
public enum ReminderKind {
    SCHEDULED,
    DEADLINE,
    DEADLINE_WARNING,
    DAILY_SUMMARY
}
