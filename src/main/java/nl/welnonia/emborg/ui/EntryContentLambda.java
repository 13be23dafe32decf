/*
 * Defers composing one item until invoke receives its two arguments. The captured entry and colors
 * are then cast to the types the chosen kind needs and passed, with flags, to a journal card,
 * quote block, paragraph or search-result row function. Both are stored as Object, so the
 * constructor accepts anything, and a mismatch with kind only shows up as a ClassCastException at
 * invoke time.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.JournalEntry;
import nl.welnonia.emborg.data.SearchResult;
import nl.welnonia.emborg.parser.OrgElement;
import nl.welnonia.emborg.ui.theme.OrgColors;

import p4.a;
import p4.c_2;

// Shared composable lambda; kind selects which content is composed.
public final class EntryContentLambda implements p4.e_2 {
    public final int kind;
    public final Object entry;
    public final Object colors;
    public final int flags;

    /**
     * The parameter order (flags, kind, entry, colors) differs from the field order, so callers
     * must pass flags first.
     */
    public EntryContentLambda(int flags, int kind, Object entry, Object colors) {
        this.kind = kind;
        this.entry = entry;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object invokeJournalEntryCard;
        switch (this.kind) {
            case 0:
                invokeJournalEntryCard = JournalScreenKt.invokeJournalEntryCard((JournalEntry) this.entry, (OrgColors) this.colors, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return invokeJournalEntryCard;
            case 1:
                // For kinds 1 and 2 the colors slot holds a c_2 rather than OrgColors, and for the
                // default branch it holds a p4.a.
                invokeJournalEntryCard = OrgViewerScreenKt.quoteBlockComposable((OrgElement.QuoteBlock) this.entry, (c_2) this.colors, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return invokeJournalEntryCard;
            case 2:
                invokeJournalEntryCard = OrgViewerScreenKt.paragraphViewComposable((OrgElement.Paragraph) this.entry, (c_2) this.colors, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return invokeJournalEntryCard;
            default:
                invokeJournalEntryCard = SearchScreenKt.SearchResultRowContent((SearchResult) this.entry, (a) this.colors, this.flags, (k0.m_2) composer, ((Integer) changed).intValue());
                return invokeJournalEntryCard;
        }
    }
}
