package nl.welnonia.emborg;

import functions.Function2;

import navigation.NavController;

/**
 * Two-argument callback bound to one NavController; argument types differ by index.
 */
public final class IndexedFunction2 implements Function2 {
    public final int index;
    public final NavController navController;

    public IndexedFunction2(NavController navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Index 0 takes two Strings; every other index takes a String and a non-null Integer.
        if (i != 0) {
            if (i == 1) {
                return MainActivity$onCreate$1$2$2$1$2$1$1$3.navigateToTaskFromList(this.navController, (String) obj, ((Integer) obj2).intValue());
            }
            String str = (String) obj;
            int intValue = ((Integer) obj2).intValue();
            // Index 2 and any unmatched value reach navigateToTaskFromAgenda.
            return MainActivity$onCreate$1$2$2$1$2$1$1$4.navigateToTaskFromAgenda(this.navController, str, intValue);
        }
        return MainActivity$onCreate$1$2$2$1$2$1$1$12.navigateToViewer(this.navController, (String) obj, (String) obj2);
    }
}
