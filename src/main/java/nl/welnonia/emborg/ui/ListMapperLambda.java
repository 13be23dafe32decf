/*
 * Maps one list element to a key or transformed value. Kind chooses among twelve functions from
 * the agenda, file list, journal, viewer, search and task list screens. Kinds 0 to 10 each select
 * one function, and any value outside that range, negatives included, falls into the default
 * branch, which casts the argument to String.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.AgendaEntry;
import nl.welnonia.emborg.data.JournalEntry;
import nl.welnonia.emborg.data.SafChild;
import nl.welnonia.emborg.data.SearchResult;
import nl.welnonia.emborg.data.TaskItem;

import p4.c_2;

// Shared one-argument lambda; kind selects which function is applied.
public final class ListMapperLambda implements c_2 {
    public final int kind;

    /**
     * Holds no captured state besides kind, so instances with the same kind behave identically.
     */
    public ListMapperLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object resultKey;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 all take an AgendaEntry and differ only in the key function
                // used for the overdue, today and upcoming sections.
                resultKey = AgendaScreenKt$AgendaScreen$3.overdueEntryKey((AgendaEntry) obj);
                return resultKey;
            case 1:
                resultKey = AgendaScreenKt$AgendaScreen$3.todayEntryKey((AgendaEntry) obj);
                return resultKey;
            case 2:
                resultKey = AgendaScreenKt$AgendaScreen$3.upcomingEntryKey((AgendaEntry) obj);
                return resultKey;
            case 3:
                // Kinds 3 and 4 take a SafChild, and kinds 5, 9 and 10 take a JournalEntry. Any
                // other element type throws ClassCastException.
                resultKey = FileListScreenKt$listOrgEntries$2.fileFirstSortKey((SafChild) obj);
                return resultKey;
            case 4:
                resultKey = FileListScreenKt$listOrgEntries$2.nameSortKey((SafChild) obj);
                return resultKey;
            case 5:
                resultKey = JournalScreenKt$JournalScreen$3.entryKey((JournalEntry) obj);
                return resultKey;
            case 6:
                resultKey = OrgViewerScreenKt$OrgViewerScreen$13$5.elementKey((d4.y_2) obj);
                return resultKey;
            case 7:
                resultKey = SearchScreenKt$SearchScreen$4.resultKey((SearchResult) obj);
                return resultKey;
            case 8:
                resultKey = TaskListScreenKt$TaskListScreen$3.taskKey((TaskItem) obj);
                return resultKey;
            case 9:
                resultKey = JournalScreenKt.lineNumberKey((JournalEntry) obj);
                return resultKey;
            case 10:
                resultKey = JournalScreenKt.nestedLineNumberKey((JournalEntry) obj);
                return resultKey;
            default:
                resultKey = OrgViewerScreenKt.ignoreTextArgument((String) obj);
                return resultKey;
        }
    }
}
