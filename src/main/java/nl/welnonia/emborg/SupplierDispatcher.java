/*
 * Runs one of two helpers on the state captured at construction, with no call argument. Kind 0
 * runs hideSidebar, and every other kind, negatives included, runs closeDrawer.
 */
package nl.welnonia.emborg;

import l0.a1_2;

/** Zero-argument callback; {@code kind} selects the lambda body run with the captured state. */
public final class SupplierDispatcher implements r4.a_2 {
    public final int kind;
    public final a1_2 operand;

    public SupplierDispatcher(int kind, a1_2 operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$2.hideSidebar(operand);
            default:
                return MainActivity$onCreate$1$2$4$1$1$3.closeDrawer(operand);
        }
    }
}
