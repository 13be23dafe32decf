/*
 * Wraps a single MutableState and, on a no-argument call, hands it to one of thirty screen
 * handlers picked by variant. The handlers dismiss dialogs, open and close menus, show pickers and
 * select types across the file list, journal, Org viewer, settings, task editor and task list
 * screens. Every branch passes only state and returns the handler's result.
 */
package nl.welnonia.emborg.ui;

import l0.MutableState;

import r4.Function0;

public final class ScreenActionThunk implements r4.Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final MutableState state;

    /**
     * No range check is made, so any variant outside 0 to 28, including a negative one, falls
     * through to closeEditDialog.
     */
    public ScreenActionThunk(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Cases 0 and 1 reach the same create-dialog handler group and differ only in which
            // entry type they select.
            case 0:
                return FileListScreenKt$CreateEntryDialog$4.selectFileType(this.state);
            case 1:
                return FileListScreenKt$CreateEntryDialog$4.selectFolderType(this.state);
            case 2:
                return FileListScreenKt$FileListScreen$10.onDismiss(this.state);
            case 3:
                return JournalScreenKt$JournalScreen$2$2.onDismiss(this.state);
            // Cases 4 and 5, together with case 28 and the default, all act on Org viewer dialogs.
            case 4:
                return OrgViewerScreenKt$OrgViewerScreen$12.dismissDiscardDialog(this.state);
            case 5:
                return OrgViewerScreenKt$OrgViewerScreen$9.dismissEditConflict(this.state);
            case 6:
                return SettingsScreenKt$SettingsScreen$3.hideArchiveAllConfirm(this.state);
            case 7:
                return SettingsScreenKt$SettingsScreen$4$2.clearArchiveAllResult(this.state);
            case 8:
                return SettingsScreenKt$SettingsScreen$6.onDismiss(this.state);
            case 9:
                return TaskEditorScreenKt$TaskEditorScreen$12.onDismiss(this.state);
            case 10:
                return TaskEditorScreenKt$TaskEditorScreen$15.onDismiss(this.state);
            case 11:
                return TaskEditorScreenKt$TaskEditorScreen$19.onDismiss(this.state);
            case 12:
                return TaskEditorScreenKt$TaskEditorScreen$21$3.onDismiss(this.state);
            case 13:
                // Cases 13 to 17 reach task editor field handlers rather than dismissals: clearing
                // the priority, showing the scheduled or deadline picker, and opening or closing a
                // menu.
                return TaskEditorScreenKt$TaskEditorScreen$22$3$3.clearPriority(this.state);
            case 14:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.showScheduledPicker(this.state);
            case 15:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.showDeadlinePicker(this.state);
            case 16:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$7.openMenu(this.state);
            case 17:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$7.closeMenu(this.state);
            case 18:
                return TaskEditorScreenKt$TaskEditorScreen$5.dismissArchiveConfirm(this.state);
            case 19:
                return TaskEditorScreenKt$TaskEditorScreen$7.dismissConflictDialog(this.state);
            case 20:
                return TaskEditorScreenKt$TaskEditorScreen$9.dismissSaveError(this.state);
            case 21:
                return TaskListScreenKt$TaskListScreen$3.clearFilter(this.state);
            // From case 22 on, the handlers are plain functions of the screen files rather than
            // members of nested handler groups.
            case 22:
                return FileListScreenKt.closeCreateDialog(this.state);
            case 23:
                return FileListScreenKt.closeRenameDialog(this.state);
            case 24:
                return FileListScreenKt.closeDeleteDialog(this.state);
            case 25:
                return FileListScreenKt.openMenu(this.state);
            case 26:
                return FileListScreenKt.closeMenu(this.state);
            case 27:
                return FilePickerScreensKt.closeDialog(this.state);
            case 28:
                return OrgViewerScreenKt.closeConflictDialog(this.state);
            default:
                return OrgViewerScreenKt.closeEditDialog(this.state);
        }
    }
}
