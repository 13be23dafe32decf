/*
 * Packs many zero-argument navigation callbacks into one class. Each instance holds a
 * NavController and a fixed index, and invoke chooses a static helper by that index, passes it the
 * controller and returns what the helper returns. Because the index never changes, a given
 * instance always performs the same navigation.
 */
package nl.welnonia.emborg;

import functions.Function0;

import navigation.NavController;

public final class IndexedAction implements Function0 {
    public final NavController navController;
    /**
     * Chooses the branch in invoke: the values 0 to 15 each have their own case, and every other
     * value, including negative ones, goes to the default.
     */
    public final int index;

    public IndexedAction(NavController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // For example, an instance built with index 4 calls navigateToSettings on its controller.
        switch (this.index) {
            case 0:
                return MainActivity$onCreate$1$2$1$1.navigateToFiles(this.navController);
            case 1:
                return MainActivity$onCreate$1$2$1$1.navigateToTasks(this.navController);
            case 2:
                return MainActivity$onCreate$1$2$1$1.navigateToAgenda(this.navController);
            case 3:
                return MainActivity$onCreate$1$2$1$1.navigateToJournal(this.navController);
            case 4:
                return MainActivity$onCreate$1$2$2$1$2$1$1$1.navigateToSettings(this.navController);
            case 5:
                return MainActivity$onCreate$1$2$2$1$2$1$1$1.navigateToSearch(this.navController);
            case 6:
                return MainActivity$onCreate$1$2$2$1$2$1$1$12.navigateBack(this.navController);
            case 7:
                return MainActivity$onCreate$1$2$2$1$2$1$1$15.navigateBackFromTask(this.navController);
            case 8:
                return MainActivity$onCreate$1$2$2$1$2$1$1$16.navigateBackFromSettings(this.navController);
            case 9:
                return MainActivity$onCreate$1$2$2$1$2$1$1$16.navigateToJournalPicker(this.navController);
            case 10:
                return MainActivity$onCreate$1$2$2$1$2$1$1$16.navigateToInboxPicker(this.navController);
            case 11:
                return MainActivity$onCreate$1$2$2$1$2$1$1$16.navigateToArchivePicker(this.navController);
            case 12:
                return MainActivity$onCreate$1$2$2$1$2$1$1$2.navigateBackFromSearch(this.navController);
            case 13:
                return MainActivity$onCreate$1$2$2$1$2$1$1$5.navigateToJournalPickerFromJournal(this.navController);
            case 14:
                return MainActivity$onCreate$1$2$2$1$2$1$1$6.navigateBackFromJournalPicker(this.navController);
            case 15:
                return MainActivity$onCreate$1$2$2$1$2$1$1$7.navigateBackFromInboxPicker(this.navController);
            // The default covers index 16 and also any value outside 0 to 15, such as -1 or 40,
            // which runs the archive-picker back navigation instead of throwing.
            default:
                return MainActivity$onCreate$1$2$2$1$2$1$1$8.navigateBackFromArchivePicker(this.navController);
        }
    }
}
