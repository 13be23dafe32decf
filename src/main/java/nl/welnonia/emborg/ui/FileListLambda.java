/*
 * Stores a name, three actions and two flag words, then replays them with the composer and Integer
 * given to invoke. Variant 0 sends them to restartEntryRow and any other variant sends them to
 * restartEntryOverflowMenu. Both calls get the same arguments in the same order, so variant alone
 * decides the target.
 */
package nl.welnonia.emborg.ui;

import l0.Composer;

import r4.Function0;
import r4.Function2;

public final class FileListLambda implements r4.Function2 {

    // selects which lambda body invoke runs
    public final int variant;

    public final String name;

    public final r4.Function0 firstAction;

    public final r4.Function0 secondAction;

    public final r4.Function0 thirdAction;

    public final int changedFlags;

    /**
     * Passed through unchanged as the argument after changedFlags; this class reads neither value
     * itself.
     */
    public final int defaultFlags;

    public FileListLambda(String name, r4.Function0 firstAction, r4.Function0 secondAction, r4.Function0 thirdAction, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.name = name;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // r4.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer)obj;
                    // Unboxing a null second argument throws NullPointerException before
                    // restartEntryRow is reached.
                    int changed = (Integer)obj2;
                    return FileListScreenKt.restartEntryRow(this.name, this.firstAction, this.secondAction, this.thirdAction, this.changedFlags, this.defaultFlags, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer)obj;
                    int changed = (Integer)obj2;
                    return FileListScreenKt.restartEntryOverflowMenu(this.name, this.firstAction, this.secondAction, this.thirdAction, this.changedFlags, this.defaultFlags, composer, changed);
                }
        }
    }
}
