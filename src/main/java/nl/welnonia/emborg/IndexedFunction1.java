/*
 * Packs several one-argument callbacks into one class and picks one by a fixed index. The argument
 * is cast to NavScope for the navigation-option helpers or to ArgScope for the
 * argument-configuration helpers before the matching static helper is called.
 */
package nl.welnonia.emborg;

import functions.Function1;

import navigation.ArgScope;
import navigation.NavScope;

public final class IndexedFunction1 implements Function1 {
    public final int index;

    public IndexedFunction1(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope) {
        // Each case casts the argument to the type its helper expects. Passing a non-null value of
        // the other scope type throws ClassCastException; for example, indexes 6 to 10 need an
        // ArgScope.
        switch (this.index) {
            case 0:
                return MainActivity$onCreate$1$1$1.restoreStateOnNavigate((NavScope) scope);
            case 1:
                return MainActivity$onCreate$1$1$1.navigateToFilesRoot((NavScope) scope);
            case 2:
                return MainActivity$onCreate$1$2$1$1.tasksTabOptions((NavScope) scope);
            case 3:
                return MainActivity$onCreate$1$2$1$1.journalTabOptions((NavScope) scope);
            case 4:
                return MainActivity$onCreate$1$2$1$1.agendaTabOptions((NavScope) scope);
            case 5:
                return MainActivity$onCreate$1$2$1$1.filesTabOptions((NavScope) scope);
            case 6:
                return MainActivity$onCreate$1$2$2.configureRequiredStringArg((ArgScope) scope);
            case 7:
                return MainActivity$onCreate$1$2$2.configureNullableStringArg((ArgScope) scope);
            case 8:
                return MainActivity$onCreate$1$2$2.configureBooleanArg((ArgScope) scope);
            case 9:
                return MainActivity$onCreate$1$2$2.configureFileUriArg((ArgScope) scope);
            case 10:
                return MainActivity$onCreate$1$2$2.configureBooleanArgDefault((ArgScope) scope);
            // Index 11 and every value outside 0 to 10 reach filesNavigation.
            default:
                return MainActivityKt.filesNavigation((NavScope) scope);
        }
    }
}
