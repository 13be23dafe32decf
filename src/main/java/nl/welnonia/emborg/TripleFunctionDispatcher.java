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
    public Object invoke(Object first, Object second, Object third) {
        int selector = this.kind;
        String uri = (String) first;
        String dirUri = (String) second;
        // Unboxing runs before the switch, so a null third argument throws NullPointerException
        // whatever the kind.
        boolean allowEdit = (Boolean) third;
        switch (selector) {
            case 0:
                return MainActivity$onCreate$1$2$4$1$1$1$1$1.openFile(operand, uri, dirUri, allowEdit);
            default:
                return MainActivity$onCreate$1$2$4$1$1$1$1$2.openFile(operand, uri, dirUri, allowEdit);
        }
    }
}
