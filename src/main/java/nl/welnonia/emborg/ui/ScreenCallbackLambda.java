/*
 * Binds one MutableState to a one-argument change handler chosen by variant, for text fields and
 * controls on the file list, journal, Org viewer, search and task editor screens. Most variants
 * cast the argument to String and pass it before the state. Variants 5 and 6 pass the state first,
 * with a y_2 or g0 argument, and variant 12 unboxes a Boolean. Any variant above 12, or any
 * negative one, reaches bodyTextChanged.
 */
package nl.welnonia.emborg.ui;

import f2.g0;

import l0.MutableState;

import l2.y_2;

import r4.Function1;

public final class ScreenCallbackLambda implements r4.Function1 {

    // selects which lambda body invoke runs
    public final int variant;

    public final MutableState state;

    /**
     * The argument type that invoke expects depends on variant, so callers must supply matching
     * inputs; a mismatch throws ClassCastException.
     */
    public ScreenCallbackLambda(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override // r4.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FileListScreenKt$CreateEntryDialog$4.updateName((String)obj, this.state);
            case 1:
                return FileListScreenKt$RenameDialog$4.updateName((String)obj, this.state);
            case 2:
                return JournalScreenKt$JournalScreen$2$1.onTextChanged((String)obj, this.state);
            case 3:
                return JournalScreenKt$JournalScreen$3.onTitleChanged((String)obj, this.state);
            case 4:
                return JournalScreenKt$JournalScreen$3.onContentChanged((String)obj, this.state);
            case 5:
                // Cases 5 and 6 both reach the Org viewer handler group, one for a text change and
                // one for a layout change, and both pass the state before the argument.
                return OrgViewerScreenKt$OrgViewerScreen$15.onEditTextChanged(this.state, (y_2)obj);
            case 6:
                return OrgViewerScreenKt$OrgViewerScreen$15.onEditTextLayoutChanged(this.state, (g0)obj);
            case 7:
                return SearchScreenKt$SearchScreen$3$1.onQueryChanged((String)obj, this.state);
            case 8:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$2.onTitleChanged((String)obj, this.state);
            case 9:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$4.onTagsChanged((String)obj, this.state);
            case 10:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.onScheduledChanged((String)obj, this.state);
            case 11:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.onDeadlineChanged((String)obj, this.state);
            case 12:
                // A null argument here throws NullPointerException on unboxing, unlike the String
                // cases, where a null passes through the cast.
                boolean enabled = (Boolean)obj;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$6.onSliderEnabledChanged(this.state, enabled);
            default:
                return TaskEditorScreenKt$TaskEditorScreen$22$3$8.bodyTextChanged((String)obj, this.state);
        }
    }
}
