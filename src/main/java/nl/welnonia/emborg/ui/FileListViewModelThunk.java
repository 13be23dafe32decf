/*
 * Binds a FileListViewModel to a no-argument action on the file list. Variant 0 calls refresh,
 * variant 1 calls openParent and any other value calls reload; each gets only the view model, and
 * invoke returns the handler's result.
 */
package nl.welnonia.emborg.ui;

import r4.Function0;

public final class FileListViewModelThunk implements Function0 {

    // selects which lambda body invoke runs
    public final int variant;

    public final FileListViewModel viewModel;

    public FileListViewModelThunk(FileListViewModel fileListViewModel, int variant) {
        this.variant = variant;
        this.viewModel = fileListViewModel;
    }

    @Override // r4.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FileListScreenKt$FileListScreen$9$2.refresh(this.viewModel);
            case 1:
                return FileListScreenKt.openParent(this.viewModel);
            default:
                return FileListScreenKt.reload(this.viewModel);
        }
    }
}
