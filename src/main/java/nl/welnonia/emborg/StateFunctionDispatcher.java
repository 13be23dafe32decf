/*
 * Combines one call argument with a captured state and dispatches on kind. Kinds 0 and 1 unbox the
 * argument as an Integer for the two sidebar-direction helpers, and other kinds treat it as a
 * Boolean.
 */
package nl.welnonia.emborg;

import l0.a1_2;
import l0.m2_2;

/** One-argument callback; {@code kind} selects the lambda body run with the captured state. */
public final class StateFunctionDispatcher implements r4.c_2 {
    public final int kind;
    public final m2_2 operand;

    public StateFunctionDispatcher(m2_2 operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$2$4.sidebarDirectionFlipped(operand, (Integer) value);
            case 1:
                return MainActivity$onCreate$1$2$4.sidebarDirection(operand, (Integer) value);
            default:
                // The default narrows the captured m2_2 to a1_2, so it needs an a1_2 at
                // construction for this kind, or the cast throws.
                return MainActivity$onCreate$1$2$4$1$1$1$1$12.setViewerEditing((a1_2) operand, (Boolean) value);
        }
    }
}
