/*
 * Turns one k0.a1_2 holder into a one-argument update handler, chosen by variant. Most cases take
 * a String and write it into the holder through a screen helper, such as a name, search query,
 * title, tags, schedule, deadline or body. Cases 5, 6 and 12 take a k2.y_2, an e2.g0_2 or a
 * Boolean instead.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function1;

public final class StringActionLambda implements Function1 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final k0.a1_2 state;

    public StringActionLambda(int variant, k0.a1_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast inside each branch, so a wrong type only fails for the variant that
        // reads it.
        switch (this.variant) {
            case 0:
                // Most string cases pass the new value first and the holder second.
                String newName = (String) obj;
                k0.a1_2 name = this.state;
                return FileListScreenKt$CreateEntryDialog$4.updateName(newName, name);
            case 1:
                String newName2 = (String) obj;
                k0.a1_2 newNameState = this.state;
                return FileListScreenKt$RenameDialog$4.updateNewName(newName2, newNameState);
            case 2:
                String it = (String) obj;
                k0.a1_2 searchQuery = this.state;
                return JournalScreenKt$JournalScreen$2$1.updateSearchQuery(it, searchQuery);
            case 3:
                k0.a1_2 expandedSections = this.state;
                // Cases 3 and 4 share a helper class: one toggles an expanded section by name, the
                // other updates the query.
                return JournalScreenKt$JournalScreen$3.toggleSection((String) obj, expandedSections);
            case 4:
                k0.a1_2 searchQuery2 = this.state;
                return JournalScreenKt$JournalScreen$3.updateQuery((String) obj, searchQuery2);
            case 5:
                // Cases 5 and 6 reverse the order, passing the holder first, and expect non-String
                // arguments.
                return OrgViewerScreenKt$OrgViewerScreen$13.updateViewportHeight(this.state, (k2.y_2) obj);
            case 6:
                return OrgViewerScreenKt$OrgViewerScreen$13.updateFieldValue(this.state, (e2.g0_2) obj);
            case 7:
                k0.a1_2 searchText = this.state;
                return SearchScreenKt$SearchScreen$3$1.updateSearchText((String) obj, searchText);
            case 8:
                k0.a1_2 title = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$2.updateTitle((String) obj, title);
            case 9:
                k0.a1_2 tags = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$4.updateTags((String) obj, tags);
            case 10:
                k0.a1_2 scheduled = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.updateScheduled((String) obj, scheduled);
            case 11:
                k0.a1_2 deadline = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$5.updateDeadline((String) obj, deadline);
            case 12:
                // Unboxing throws NullPointerException if the argument is null, and
                // ClassCastException if it is not a Boolean.
                boolean enabled = (Boolean) obj;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$6.setProgressEnabled(this.state, enabled);
            // Reached for variant 13 and any unmatched value, writing the body text.
            default:
                k0.a1_2 body = this.state;
                return TaskEditorScreenKt$TaskEditorScreen$22$3$8.updateBody((String) obj, body);
        }
    }
}
