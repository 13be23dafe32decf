/*
 * Binds captured values to one of three single-argument handlers: creating an entry from a dialog,
 * confirming a rename, or filling a grouped journal list. The fields are typed Object and
 * reinterpreted per kind. For example, callback holds a k0.a1_2 for kind 0 but a document.a for
 * kind 1. Kinds 0 and 1 take a String argument, and any other kind takes a t.r_2.
 */
package nl.welnonia.emborg.ui;

import java.util.Set;

import document.a;

import nl.welnonia.emborg.data.JournalSections;
import nl.welnonia.emborg.ui.theme.OrgColors;

import p4.c_2;

// Shared one-argument lambda; kind selects which function is applied.
public final class FileListSectionLambda implements c_2 {
    public final int kind;
    public final Object viewModelState;
    public final Object state;
    public final Object viewModel;
    public final Object callback;

    /**
     * With this constructor the caller picks kind and must supply objects that match that kind's
     * casts in invoke. Note that callback comes third and viewModel fourth.
     */
    public FileListSectionLambda(Object viewModelState, Object state, Object callback, Object viewModel, int kind) {
        this.kind = kind;
        this.viewModelState = viewModelState;
        this.state = state;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    /**
     * Rename constructor, always kind 1. The document goes into callback, where invoke's kind 1
     * branch reads it as document.a.
     */
    public FileListSectionLambda(f5.d_2 scope, k0.a1_2 mutableState, FileListViewModel fileListViewModel, a document) {
        this.kind = 1;
        this.viewModelState = scope;
        this.state = mutableState;
        this.viewModel = fileListViewModel;
        this.callback = document;
    }

    @Override
    public final Object invoke(Object obj) {
        Object createEntryFromDialog;
        switch (this.kind) {
            case 0:
                createEntryFromDialog = FileListScreenKt.createEntryFromDialog((f5.d_2) this.viewModelState, (k0.a1_2) this.state, (k0.a1_2) this.callback, (FileListViewModel) this.viewModel, (String) obj);
                return createEntryFromDialog;
            case 1:
                createEntryFromDialog = FileListScreenKt.renameEntryConfirmed((f5.d_2) this.viewModelState, (k0.a1_2) this.state, (FileListViewModel) this.viewModel, (a) this.callback, (String) obj);
                return createEntryFromDialog;
            default:
                createEntryFromDialog = JournalScreenKt.populateGroupedList((JournalSections) this.viewModelState, (Set) this.state, (OrgColors) this.callback, (c_2) this.viewModel, (t.r_2) obj);
                return createEntryFromDialog;
        }
    }
}
