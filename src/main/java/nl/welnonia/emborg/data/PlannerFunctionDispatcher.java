/*
 * Routes one argument to one of six static helpers spread across ReminderPlanner, VaultCache,
 * OrgParser and OrgParserKt. The helper is chosen by the kind fixed at construction, and its
 * result is returned as is.
 */
package nl.welnonia.emborg.data;

import a5.e_2;

import java.time.LocalDate;

import nl.welnonia.emborg.parser.OrgParser;
import nl.welnonia.emborg.parser.OrgParserKt;
import nl.welnonia.emborg.parser.OrgSpan;

import r4.c_2;

/** One-argument callback; {@code kind} selects the lambda body it runs. */
public final class PlannerFunctionDispatcher implements c_2 {
    public final int kind;

    public PlannerFunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Each branch casts the argument to the type its helper expects, so a mismatch between
        // kind and argument throws ClassCastException. Kinds outside 0 to 4 run mapSpan.
        switch (kind) {
            case 0:
                return ReminderPlanner.mapDate((LocalDate) value);
            case 1:
                return VaultCache.isFileSortKey((SafChild) value);
            case 2:
                return VaultCache.nameSortKey((SafChild) value);
            case 3:
                return VaultCache.groupValue((e_2) value);
            case 4:
                return OrgParser.mapText((String) value);
            default:
                return OrgParserKt.mapSpan((OrgSpan) value);
        }
    }
}
