/*
 * Stores four captured objects and runs one of three handlers when invoked without arguments. Each
 * constructor fixes variant and spreads its arguments over state and the Object fields first,
 * second and third, and invoke reads them back with casts matching that layout. Variant 0 confirms
 * entry creation, variant 1 cancels an edit in the Org viewer, and variant 2 handles a click on a
 * file list entry.
 */
package nl.welnonia.emborg.ui;

import h5.d_2;

import l0.MutableState;

import p3.a_2;

import r4.Function0;
import r4.Function1;

public final class FileListThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final Object first;

    public final MutableState state;

    public final Object second;

    public final Object third;

    /**
     * The slot order is unusual: the second argument lands in third, the third in first and the
     * fourth in second. Case 1 reads third, first, second, so cancelEdit gets the four states back
     * in constructor order.
     */
    public FileListThunk(MutableState mutableState, MutableState third, MutableState first, MutableState second) {
        this.variant = 1;
        this.state = mutableState;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    Function1 function1 = (Function1)this.first;
                    Function1 function12 = (Function1)this.second;
                    MutableState mutableState = (MutableState)this.third;
                    return FileListScreenKt$CreateEntryDialog$1.onConfirm(function1, function12, this.state, mutableState);
                }
            case 1:
                {
                    MutableState mutableState = (MutableState)this.third;
                    MutableState mutableState2 = (MutableState)this.first;
                    MutableState mutableState3 = (MutableState)this.second;
                    return OrgViewerScreenKt$OrgViewerScreen$13$3.cancelEdit(this.state, mutableState, mutableState2, mutableState3);
                }
            default:
                {
                    d_2 permissionState = (d_2)this.first;
                    FileListViewModel fileListViewModel = (FileListViewModel)this.second;
                    a_2 entry = (a_2)this.third;
                    return FileListScreenKt.onEntryClick(permissionState, this.state, fileListViewModel, entry);
                }
        }
    }

    public FileListThunk(d_2 permissionState, MutableState mutableState, FileListViewModel fileListViewModel, a_2 entry) {
        this.variant = 2;
        this.first = permissionState;
        this.state = mutableState;
        this.second = fileListViewModel;
        this.third = entry;
    }

    /**
     * state holds the first MutableState and third holds the second, and case 0 passes them in
     * that order after the two functions.
     */
    public FileListThunk(Function1 first, Function1 second, MutableState mutableState, MutableState third) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.state = mutableState;
        this.third = third;
    }
}
