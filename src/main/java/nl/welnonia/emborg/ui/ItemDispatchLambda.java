/*
 * Recompose callback for a single list item. The item and an extra value are cast by kind and
 * passed, with the captured flags, composer and change flags, to a journal entry, quote block,
 * paragraph or search result function.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.data.JournalEntry;
import nl.welnonia.emborg.data.SearchResult;
import nl.welnonia.emborg.parser.OrgElement;
import nl.welnonia.emborg.ui.theme.OrgColors;

import r4.a_2;
import r4.c_2;

// Recompose callback for a single list item; kind selects the item type.
public final class ItemDispatchLambda implements r4.e_2 {
    public final int kind;
    public final Object item;
    public final Object extra;
    public final int flags;

    /**
     * Flags and kind come first here, ahead of the item and the extra value.
     */
    public ItemDispatchLambda(int flags, int kind, Object item, Object extra) {
        this.kind = kind;
        this.item = item;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                // For journal entries the extra value is the colors. The quote block and paragraph
                // kinds expect a c_2 callback in that slot instead.
                return JournalScreenKt.recomposeJournalEntry((JournalEntry) this.item, (OrgColors) this.extra, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 1:
                return OrgViewerScreenKt.renderQuoteBlock((OrgElement.QuoteBlock) this.item, (c_2) this.extra, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            case 2:
                return OrgViewerScreenKt.renderParagraph((OrgElement.Paragraph) this.item, (c_2) this.extra, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
            // Kind 3 and any other unmatched kind treat the item as a SearchResult with an a_2
            // extra.
            default:
                return SearchScreenKt.recomposeSearchResult((SearchResult) this.item, (a_2) this.extra, this.flags, (l0.m_2) composerObj, (Integer) changedObj);
        }
    }
}
