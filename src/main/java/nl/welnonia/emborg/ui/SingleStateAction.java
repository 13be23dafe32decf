/*
 * Turns one k0.a1_2 holder into one of thirty no-argument UI actions, chosen by variant. Cases 0
 * to 3 and 22 to 27 serve the file list, create dialog, journal and file picker; cases 4, 5, 28
 * and the default serve the org viewer; cases 6 to 8 serve settings; cases 9 to 21 serve the task
 * editor and task list. Every branch passes only the stored holder, so the variant alone decides
 * the effect.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function0;

public final class SingleStateAction implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final k0.a1_2 state;

    /**
     * No range check is made; any value not matched by a case runs the default branch.
     */
    public SingleStateAction(int variant, k0.a1_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Cases 0 and 1 both act on the same creation-mode holder, one selecting file mode and
            // the other folder mode.
            case 0:
                k0.a1_2 isFileCreation = this.state;
                return FileListScreenKt$CreateEntryDialog$4.selectFileMode(isFileCreation);
            case 1:
                k0.a1_2 isFileCreation2 = this.state;
                return FileListScreenKt$CreateEntryDialog$4.selectFolderMode(isFileCreation2);
            case 2:
                k0.a1_2 showCreateDialog = this.state;
                return FileListScreenKt$FileListScreen$10.openCreateDialog(showCreateDialog);
            // Flips the search state of the journal screen.
            case 3:
                k0.a1_2 isSearching = this.state;
                return JournalScreenKt$JournalScreen$2$2.toggleSearch(isSearching);
            // Cases 4 and 5 act on the org viewer's edit-confirm and edit-conflict holders.
            case 4:
                k0.a1_2 editConfirmDialogAction = this.state;
                return OrgViewerScreenKt$OrgViewerScreen$10.clearEditConfirmAction(editConfirmDialogAction);
            case 5:
                k0.a1_2 showEditConflictDialog = this.state;
                return OrgViewerScreenKt$OrgViewerScreen$7.showEditConflictDialog(showEditConflictDialog);
            // Cases 6 to 8 are the settings archive dialog: 6 shows the archive-all confirm, 8
            // dismisses it, and 7 clears the result message.
            case 6:
                k0.a1_2 showArchiveAllConfirm = this.state;
                return SettingsScreenKt$SettingsScreen$3.showArchiveAllConfirm(showArchiveAllConfirm);
            case 7:
                k0.a1_2 archiveResultMessage = this.state;
                return SettingsScreenKt$SettingsScreen$4$2.clearArchiveResult(archiveResultMessage);
            case 8:
                k0.a1_2 showArchiveAllConfirm2 = this.state;
                return SettingsScreenKt$SettingsScreen$6.dismissArchiveAllConfirm(showArchiveAllConfirm2);
            // Cases 9 to 20 belong to the task editor, and each clears, opens or toggles one
            // dialog, picker or field holder.
            case 9:
                k0.a1_2 unsavedDialogAction = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$12.clearUnsavedAction(unsavedDialogAction);
            case 10:
                k0.a1_2 showSchedulePicker = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$15.openSchedulePicker(showSchedulePicker);
            case 11:
                k0.a1_2 showDeadlinePicker = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$19.openDeadlinePicker(showDeadlinePicker);
            case 12:
                k0.a1_2 isSelected = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$21$3.toggleSelected(isSelected);
            case 13:
                k0.a1_2 priority = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$3.changePriority(priority);
            // Cases 14 and 15 use the same helper class, differing only in which picker they show.
            case 14:
                k0.a1_2 showSchedulePicker2 = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.showSchedulePicker(showSchedulePicker2);
            case 15:
                k0.a1_2 showDeadlinePicker2 = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.showDeadlinePicker(showDeadlinePicker2);
            // Cases 16 and 17 also share a helper class: one shows the clock-out control, the
            // other toggles the clock section.
            case 16:
                k0.a1_2 showClockOut = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$7.showClockOut(showClockOut);
            case 17:
                k0.a1_2 sections = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$7.toggleClockSection(sections);
            case 18:
                k0.a1_2 showArchiveConfirm = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$5.showArchiveConfirm(showArchiveConfirm);
            case 19:
                k0.a1_2 editConflictDialogAction = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$7.clearEditConflictAction(editConflictDialogAction);
            case 20:
                k0.a1_2 saveErrorMessage = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$9.clearSaveError(saveErrorMessage);
            // Toggles a row in the task list screen.
            case 21:
                k0.a1_2 row = this.state;
                return TaskListScreenKt$TaskListScreen$3.toggleRow(row);
            // Cases 22 to 26 open or close the file list's rename, delete, entry-menu and create
            // dialogs.
            case 22:
                k0.a1_2 renameDialogFile = this.state;
                return FileListScreenKt.dismissRenameDialog(renameDialogFile);
            case 23:
                k0.a1_2 deleteDialogFile = this.state;
                return FileListScreenKt.dismissDeleteDialog(deleteDialogFile);
            case 24:
                k0.a1_2 entryMenuFile = this.state;
                return FileListScreenKt.openEntryMenu(entryMenuFile);
            case 25:
                k0.a1_2 entryMenuFile2 = this.state;
                return FileListScreenKt.closeEntryMenu(entryMenuFile2);
            case 26:
                k0.a1_2 showCreateDialog2 = this.state;
                return FileListScreenKt.hideCreateDialog(showCreateDialog2);
            // Pops the file picker's directory stack held in the state.
            case 27:
                k0.a1_2 directoryStack = this.state;
                return FilePickerScreensKt.popDirectoryStack(directoryStack);
            case 28:
                k0.a1_2 ignoreFileChange = this.state;
                return OrgViewerScreenKt.resetEditFlag(ignoreFileChange);
            // Reached for variant 29 and any larger or negative value, and hides the edit-conflict
            // dialog that case 5 shows.
            default:
                k0.a1_2 showEditConflictDialog2 = this.state;
                return OrgViewerScreenKt.hideEditConflictDialog(showEditConflictDialog2);
        }
    }
}
