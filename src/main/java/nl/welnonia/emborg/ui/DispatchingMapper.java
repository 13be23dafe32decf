/*
 * Stateless one-argument mapper that turns list elements into item keys or content types, or
 * directory children into sort keys, or passes values to viewer callbacks. Kind alone picks the
 * function, so one class serves many call sites. The argument must match the type that kind casts
 * to, or a ClassCastException follows.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.AgendaEntry;
import nl.welnonia.emborg.data.JournalEntry;
import nl.welnonia.emborg.data.SafChild;
import nl.welnonia.emborg.data.SearchResult;
import nl.welnonia.emborg.data.TaskItem;

import r4.c_2;

// Maps one value to another (keys, sort keys and no-op handlers); kind selects the mapping.
public final class DispatchingMapper implements c_2 {
    public final int kind;

    public DispatchingMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            // Kinds 0 to 2 all take an AgendaEntry, yielding a key, a content type and a section
            // key.
            case 0:
                return AgendaScreenKt$AgendaScreen$3.entryKey((AgendaEntry) arg);
            case 1:
                return AgendaScreenKt$AgendaScreen$3.entryContentType((AgendaEntry) arg);
            case 2:
                return AgendaScreenKt$AgendaScreen$3.sectionKey((AgendaEntry) arg);
            case 3:
                // Kinds 3 and 4 give two different sort keys for the same SafChild.
                return FileListScreenKt$listOrgEntries$2.sortKeyFilesLast((SafChild) arg);
            case 4:
                return FileListScreenKt$listOrgEntries$2.sortKeyName((SafChild) arg);
            case 5:
                return JournalScreenKt$JournalScreen$3.entryKey((JournalEntry) arg);
            case 6:
                return OrgViewerScreenKt$OrgViewerScreen$15$5.keyOfElement((f4.y_2) arg);
            case 7:
                return SearchScreenKt$SearchScreen$4.resultKey((SearchResult) arg);
            case 8:
                return TaskListScreenKt$TaskListScreen$3.taskKey((TaskItem) arg);
            // Kinds 5 and 9 both call an entryKey on a JournalEntry but through different
            // functions, so they are not interchangeable.
            case 9:
                return JournalScreenKt.entryKey((JournalEntry) arg);
            case 10:
                return JournalScreenKt.entryContentType((JournalEntry) arg);
            case 11:
                return OrgViewerScreenKt.ignoreBoolean((Boolean) arg);
            // Kind 12 and any other unmatched kind expect a String.
            default:
                return OrgViewerScreenKt.acceptText((String) arg);
        }
    }
}
