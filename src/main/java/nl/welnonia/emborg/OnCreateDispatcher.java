/*
 * Routes one call argument to one of twelve static helpers, chosen by the kind fixed at
 * construction, and passes the helper's result back unchanged. Kinds 0 to 5 and the default cast
 * the argument to h0_2. Kinds 6 to 10 cast it to x3.h_2.
 */
package nl.welnonia.emborg;

import x3.h0_2;

/** One-argument callback; {@code kind} selects the lambda body it runs. */
public final class OnCreateDispatcher implements r4.c_2 {
    public final int kind;

    public OnCreateDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object builder) {
        // Any kind outside 0 to 10, negatives included, falls to the default and runs
        // navigateToFiles rather than failing. An argument of the wrong type for the chosen kind
        // fails here with a ClassCastException.
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1$1.singleTopOptions((h0_2) builder);
            case 1:
                return MainActivity$onCreate$1$1$1.filesNavOptions((h0_2) builder);
            case 2:
                return MainActivity$onCreate$1$2$3$1.tasksNavOptions((h0_2) builder);
            case 3:
                return MainActivity$onCreate$1$2$3$1.agendaNavOptions((h0_2) builder);
            case 4:
                return MainActivity$onCreate$1$2$3$1.journalNavOptions((h0_2) builder);
            case 5:
                return MainActivity$onCreate$1$2$3$1.filesNavOptionsInclusive((h0_2) builder);
            case 6:
                return MainActivity$onCreate$1$2$4.defaultStringArgument((x3.h_2) builder);
            case 7:
                return MainActivity$onCreate$1$2$4.nullableStringArgument((x3.h_2) builder);
            case 8:
                return MainActivity$onCreate$1$2$4.booleanArgument((x3.h_2) builder);
            case 9:
                return MainActivity$onCreate$1$2$4.stringArgument((x3.h_2) builder);
            case 10:
                return MainActivity$onCreate$1$2$4.intArgument((x3.h_2) builder);
            default:
                return MainActivityKt.navigateToFiles((h0_2) builder);
        }
    }
}
