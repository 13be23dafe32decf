/*
 * Recompose callback that stores three untyped values plus flags and casts them by kind. Depending
 * on kind, it builds the file list header, dialog or toolbar, viewer backlinks or list items, the
 * search bar, a labelled task editor field or a task row. Three constructors fill the same fields
 * in different parameter orders, so the slot a value lands in depends on the constructor used.
 * Each branch expects particular types in particular slots, and every branch passes the captured
 * flags, the composer and the change flags last.
 */
package nl.welnonia.emborg.ui;

import e4.c_2;

import java.util.List;

import nl.welnonia.emborg.data.PreferencesManager;
import nl.welnonia.emborg.data.TaskItem;
import nl.welnonia.emborg.parser.OrgElement;
import nl.welnonia.emborg.ui.theme.OrgColors;

import p3.a_2;

// Recompose callback with three captured values; kind decides their types and the content.
public final class ScreenContentLambda implements r4.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * Always kind 1, the file list dialog. An action goes to second, and two callbacks go to first
     * and third.
     */
    public ScreenContentLambda(r4.a_2 second, r4.c_2 first, r4.c_2 third, int flags) {
        this.kind = 1;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                // The unqualified a_2 here is p3.a_2 from the import, not r4.a_2, so the first
                // slot must hold that type.
                a_2 launcherHandle = (a_2) this.first;
                r4.a_2 firstAction = (r4.a_2) this.second;
                r4.a_2 secondAction = (r4.a_2) this.third;
                return FileListScreenKt.recomposeFileListHeader(launcherHandle, firstAction, secondAction, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 1:
                r4.a_2 dismissAction = (r4.a_2) this.second;
                r4.c_2 firstCallback = (r4.c_2) this.first;
                r4.c_2 secondCallback = (r4.c_2) this.third;
                return FileListScreenKt.recomposeFileListDialog(dismissAction, firstCallback, secondCallback, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 2:
                // As in kind 0, the first slot holds a p3.a_2, while the third slot must be an
                // r4.c_2 here rather than an action.
                a_2 pickHandle = (a_2) this.first;
                r4.a_2 refreshAction = (r4.a_2) this.second;
                r4.c_2 selectCallback = (r4.c_2) this.third;
                return FileListScreenKt.recomposeFileListToolbar(pickHandle, refreshAction, selectCallback, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 3:
                return OrgViewerScreenKt.renderBacklinks((List) this.first, (OrgColors) this.second, (r4.e_2) this.third, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 4:
                OrgElement.ListItem listItem = (OrgElement.ListItem) this.first;
                r4.c_2 linkCallback = (r4.c_2) this.second;
                r4.e_2 childContent = (r4.e_2) this.third;
                return OrgViewerScreenKt.renderListItem(listItem, linkCallback, childContent, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 5:
                // Third is passed before second, so the search bar receives the r4.f_2 ahead of
                // the action.
                return SearchScreenKt.recomposeSearchBar((PreferencesManager) this.first, (r4.f_2) this.third, (r4.a_2) this.second, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 6:
                String label = (String) this.first;
                OrgColors colors = (OrgColors) this.second;
                return TaskEditorScreenKt.recomposeLabeledField(label, colors, (r4.f_2) this.third, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            default:
                // Kind 7 and unmatched values read the colors from third and the action from
                // second, the reverse of kind 6's slot use.
                return TaskListScreenKt.recomposeTaskRow((TaskItem) this.first, (OrgColors) this.third, (r4.a_2) this.second, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
        }
    }

    /**
     * Takes the values in first, second, third order, matching the slot names.
     */
    public ScreenContentLambda(Object first, Object second, c_2 third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * The order is crossed here: the second parameter fills third, and the action given third
     * fills second.
     */
    public ScreenContentLambda(Object first, Object third, r4.a_2 second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }
}
