/*
 * Casts three arguments to String, String and Boolean, then passes them with the captured
 * controller to one of two openFile helpers. Kind 0 selects the first, and any other kind the
 * second.
 */
package nl.welnonia.emborg;

import x3.d0_2;

/** Three-argument callback; {@code kind} selects the lambda body run with the captured controller. */
public final class TripleFunctionDispatcher implements r4.f_2 {
    public final int kind;
    public final d0_2 operand;

    public TripleFunctionDispatcher(d0_2 operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        int selector = this.kind;
        String text0 = (String) p0;
        String text1 = (String) p1;
        // Unboxing runs before the switch, so a null third argument throws NullPointerException
        // whatever the kind.
        boolean flag2 = (Boolean) p2;
        switch (selector) {
            case 0:
                return MainActivity$onCreate$1$2$4$1$1$1$1$1.openFile(operand, text0, text1, flag2);
            default:
                return MainActivity$onCreate$1$2$4$1$1$1$1$2.openFile(operand, text0, text1, flag2);
        }
    }
}
