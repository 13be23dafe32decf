package nl.welnonia.emborg.data;

import nl.welnonia.emborg.parser.OrgParser;
import nl.welnonia.emborg.parser.OrgParserKt;
import nl.welnonia.emborg.parser.OrgSpan;

import p4.c_2;

import y4.d_2;

// Shared one-argument lambda; kind selects which function is applied.
public final class ParserMapper implements c_2 {
    /**
     * Values 0 to 3 pick a named case. Any other value, including negatives, falls through to
     * spanToText.
     */
    public final int kind;

    public ParserMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must have the type the chosen kind casts to, or invoke throws ClassCastException.
        Object fileFirstSortKey;
        switch (this.kind) {
            case 0:
                fileFirstSortKey = VaultCache.fileFirstKey((SafChild) obj);
                return fileFirstSortKey;
            case 1:
                fileFirstSortKey = VaultCache.nameSortKey((SafChild) obj);
                return fileFirstSortKey;
            case 2:
                fileFirstSortKey = VaultCache.idCaptureGroup((d_2) obj);
                return fileFirstSortKey;
            case 3:
                fileFirstSortKey = OrgParser.trimLine((String) obj);
                return fileFirstSortKey;
            default:
                fileFirstSortKey = OrgParserKt.spanToText((OrgSpan) obj);
                return fileFirstSortKey;
        }
    }
}
