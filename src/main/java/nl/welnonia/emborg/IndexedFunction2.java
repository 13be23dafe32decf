/*
 * Dispatches two-argument navigation callbacks by a fixed index, each bound to one NavController.
 * Index 0 opens a viewer from two strings, index 1 opens a task from a list, and any other index
 * opens a task from the agenda.
 */
package nl.welnonia.emborg;

import functions.Function2;

import navigation.NavController;

public final class IndexedFunction2 implements Function2 {
    public final int index;
    public final NavController navController;

    public IndexedFunction2(NavController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object uri, Object second) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                // Both task routes need the second argument to be a non-null Integer, which is
                // unboxed to an int; the viewer route instead casts both arguments to String.
                return MainActivity$onCreate$1$2$2$1$2$1$1$3.navigateToTaskFromList(this.navController, (String) uri, ((Integer) second).intValue());
            }
            String taskUri = (String) uri;
            int lineNumber = ((Integer) second).intValue();
            return MainActivity$onCreate$1$2$2$1$2$1$1$4.navigateToTaskFromAgenda(this.navController, taskUri, lineNumber);
        }
        return MainActivity$onCreate$1$2$2$1$2$1$1$12.navigateToViewer(this.navController, (String) uri, (String) second);
    }
}
