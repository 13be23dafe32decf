/*
 * Dispatches three-argument file-opening callbacks by a fixed index to one of four static helpers.
 * Each helper gets the bound NavController, two strings and an unboxed boolean. Any index other
 * than 0, 1 and 2 goes to the search variant.
 */
package nl.welnonia.emborg;

import functions.Function3;

import navigation.NavController;

public final class IndexedFunction3 implements Function3 {
    public final int index;
    public final NavController navController;

    public IndexedFunction3(NavController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object uri, Object dirUri, Object allowEdit) {
        int i = this.index;
        if (i == 0) {
            // In every branch the third argument must be a non-null Boolean, or unboxing throws
            // NullPointerException; the first two must be Strings or null.
            return MainActivity$onCreate$1$2$2.openFileFromFiles(this.navController, (String) uri, (String) dirUri, ((Boolean) allowEdit).booleanValue());
        }
        if (i == 1) {
            return MainActivity$onCreate$1$2$2.openFileFromTask(this.navController, (String) uri, (String) dirUri, ((Boolean) allowEdit).booleanValue());
        }
        if (i == 2) {
            return MainActivity$onCreate$1$2$2$1$2$1$1$1.openFileCallback(this.navController, (String) uri, (String) dirUri, ((Boolean) allowEdit).booleanValue());
        }
        return MainActivity$onCreate$1$2$2$1$2$1$1$2.openFileFromSearch(this.navController, (String) uri, (String) dirUri, ((Boolean) allowEdit).booleanValue());
    }
}
