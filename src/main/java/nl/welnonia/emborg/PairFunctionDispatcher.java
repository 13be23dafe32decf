/*
 * Combines two arguments with the captured controller. The first is always a String. The second is
 * a String for openViewer (kind 0) and an Integer for openTask (kind 1) or openTaskFromAgenda (any
 * other kind).
 */
package nl.welnonia.emborg;

import r4.e_2;

import x3.d0_2;

/** Two-argument callback; {@code kind} selects the lambda body run with the captured controller. */
public final class PairFunctionDispatcher implements e_2 {
    public final int kind;
    public final d0_2 operand;

    public PairFunctionDispatcher(d0_2 operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Object invoke(Object first, Object second) {
        int selector = this.kind;
        // This cast runs before the switch, so a non-String first argument fails for every kind.
        // The second cast stays inside each branch because its type depends on kind.
        String uri = (String) first;
        switch (selector) {
            case 0:
                return MainActivity$onCreate$1$2$4$1$1$1$1$12.openViewer(operand, uri, (String) second);
            case 1:
                return MainActivity$onCreate$1$2$4$1$1$1$1$3.openTask(operand, uri, (Integer) second);
            default:
                return MainActivity$onCreate$1$2$4$1$1$1$1$4.openTaskFromAgenda(operand, uri, (Integer) second);
        }
    }
}
