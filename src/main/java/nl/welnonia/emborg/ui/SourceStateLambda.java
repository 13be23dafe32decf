/*
 * One-argument callback with four untyped captured values whose meaning depends on kind. Kinds 0
 * and 1 forward a String name to the file and folder creation confirm handlers. Any other kind
 * builds grouped journal content from a u.r_2 argument.
 */
package nl.welnonia.emborg.ui;

import java.util.Set;

import nl.welnonia.emborg.data.JournalSections;
import nl.welnonia.emborg.ui.theme.OrgColors;

import p3.a_2;

import r4.c_2;

// One-argument callback with four captured values; kind decides their types and the target.
public final class SourceStateLambda implements c_2 {
    public final int kind;
    public final Object source;
    public final Object state;
    public final Object handler;
    public final Object extra;

    /**
     * The fourth parameter fills handler and the third fills extra, so callers must pass them in
     * this crossed order.
     */
    public SourceStateLambda(Object source, Object state, Object extra, Object handler, int kind) {
        this.kind = kind;
        this.source = source;
        this.state = state;
        this.extra = extra;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return FileListScreenKt.onCreateFileConfirmed((h5.d_2) this.source, (l0.a1_2) this.state, (l0.a1_2) this.extra, (FileListViewModel) this.handler, (String) arg);
            case 1:
                // Kind 1 reads extra as a p3.a_2 and passes no second state, unlike kind 0.
                return FileListScreenKt.onCreateFolderConfirmed((h5.d_2) this.source, (l0.a1_2) this.state, (FileListViewModel) this.handler, (a_2) this.extra, (String) arg);
            default:
                return JournalScreenKt.groupedJournalContent((JournalSections) this.source, (Set) this.state, (OrgColors) this.extra, (c_2) this.handler, (u.r_2) arg);
        }
    }

    /**
     * Always kind 1, and here the parameters arrive in field order.
     */
    public SourceStateLambda(h5.d_2 source, l0.a1_2 state, FileListViewModel handler, a_2 extra) {
        this.kind = 1;
        this.source = source;
        this.state = state;
        this.handler = handler;
        this.extra = extra;
    }
}
