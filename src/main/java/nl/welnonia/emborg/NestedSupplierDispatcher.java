/*
 * Wraps a captured one-argument callback so it can be run with no argument. Kind 0 passes it to
 * openSidebar, and any other kind passes it to invokeCallback.
 */
package nl.welnonia.emborg;

/** Zero-argument callback; {@code kind} selects the lambda body run with the captured callback. */
public final class NestedSupplierDispatcher implements r4.a_2 {
    public final int kind;
    public final r4.c_2 operand;

    public NestedSupplierDispatcher(r4.c_2 operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$2$4.openSidebar(operand);
            default:
                return MainActivity$onCreate$1$2$fileSidebar$1.invokeCallback(operand);
        }
    }
}
