/*
 * Pairs a captured value with a LocalDate argument. Kind 0 treats the value as a LocalDateTime for
 * mapDateWithTime, and any other kind treats it as ReminderSettings for mapDateWithSettings.
 */
package nl.welnonia.emborg.data;

import java.time.LocalDate;
import java.time.LocalDateTime;

import r4.c_2;

/** One-argument callback; {@code kind} selects the lambda body run with the captured value. */
public final class ValueFunctionDispatcher implements c_2 {
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind. The cast happens only on invoke, so a
     * mismatch shows up then rather than at construction.
     */
    public final Object operand;

    public ValueFunctionDispatcher(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Object invoke(Object date) {
        switch (kind) {
            case 0:
                return ReminderPlanner.mapDateWithTime((LocalDateTime) operand, (LocalDate) date);
            default:
                return ReminderPlanner.mapDateWithSettings((ReminderSettings) operand, (LocalDate) date);
        }
    }
}
