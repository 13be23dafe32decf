/*
 * Holds a controller and a kind, both fixed at construction, and when invoked with no argument
 * passes the controller to one of seventeen helpers. The kind alone decides the helper. Kinds 6,
 * 7, 8 and 12 all call a method named goBack, and kinds 14, 15 and the default call popBack, but
 * each lives on a different enclosing class, so they are distinct routes despite matching names.
 */
package nl.welnonia.emborg;

import x3.d0_2;

/** Zero-argument callback; {@code kind} selects the lambda body run with the captured controller. */
public final class ActionDispatcher implements r4.a_2 {
    public final int kind;
    public final d0_2 operand;

    /**
     * The parameter order is operand then kind, the reverse of SupplierDispatcher, which takes
     * kind first; both store the fields the same way.
     */
    public ActionDispatcher(d0_2 operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 15 each map to one helper. Any other value, such as 16 or -1, falls to the
        // default and runs popBack on the $8 class.
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$2$3$1.navigateToFiles(operand);
            case 1:
                return MainActivity$onCreate$1$2$3$1.navigateToTasks(operand);
            case 2:
                return MainActivity$onCreate$1$2$3$1.navigateToAgenda(operand);
            case 3:
                return MainActivity$onCreate$1$2$3$1.navigateToJournal(operand);
            case 4:
                return MainActivity$onCreate$1$2$4$1$1$1$1$1.openSettings(operand);
            case 5:
                return MainActivity$onCreate$1$2$4$1$1$1$1$1.openSearch(operand);
            case 6:
                return MainActivity$onCreate$1$2$4$1$1$1$1$12.goBack(operand);
            case 7:
                return MainActivity$onCreate$1$2$4$1$1$1$1$15.goBack(operand);
            case 8:
                return MainActivity$onCreate$1$2$4$1$1$1$1$16.goBack(operand);
            case 9:
                return MainActivity$onCreate$1$2$4$1$1$1$1$16.openJournalPicker(operand);
            case 10:
                return MainActivity$onCreate$1$2$4$1$1$1$1$16.openArchivePicker(operand);
            case 11:
                return MainActivity$onCreate$1$2$4$1$1$1$1$16.openInboxPicker(operand);
            case 12:
                return MainActivity$onCreate$1$2$4$1$1$1$1$2.goBack(operand);
            case 13:
                return MainActivity$onCreate$1$2$4$1$1$1$1$5.openJournalPicker(operand);
            case 14:
                return MainActivity$onCreate$1$2$4$1$1$1$1$6.popBack(operand);
            case 15:
                return MainActivity$onCreate$1$2$4$1$1$1$1$7.popBack(operand);
            default:
                return MainActivity$onCreate$1$2$4$1$1$1$1$8.popBack(operand);
        }
    }
}
