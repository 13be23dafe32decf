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
    public final Object invoke(Object value) {
        // value must have the type the chosen kind casts to, or invoke throws ClassCastException.
        Object result;
        switch (this.kind) {
            case 0:
                result = VaultCache.fileFirstKey((SafChild) value);
                return result;
            case 1:
                result = VaultCache.nameSortKey((SafChild) value);
                return result;
            case 2:
                result = VaultCache.idCaptureGroup((d_2) value);
                return result;
            case 3:
                result = OrgParser.trimLine((String) value);
                return result;
            default:
                result = OrgParserKt.spanToText((OrgSpan) value);
                return result;
        }
    }
}
