/*
 * Binds a FileListViewModel to one of three no-argument actions. Variant 0 refreshes its entries,
 * variant 1 goes up a directory through the screen-level helper, and any other variant calls
 * goUpDirectory directly.
 */
package nl.welnonia.emborg.ui;

import kotlin.jvm.functions.Function0;

public final class FileListViewModelLambda implements Function0 {
    // Which lambda body invoke() runs.
    public final int variant;
    public final FileListViewModel viewModel;

    public FileListViewModelLambda(FileListViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FileListViewModel viewModel = this.viewModel;
                return FileListScreenKt$FileListScreen$9$2.refreshEntries(viewModel);
            case 1:
                FileListViewModel viewModel2 = this.viewModel;
                // Uses goUpDirectoryFromScreen, a different helper from the default branch even
                // though both take only the view model.
                return FileListScreenKt.goUpDirectoryFromScreen(viewModel2);
            // Reached for variant 2 and any other value.
            default:
                FileListViewModel viewModel3 = this.viewModel;
                return FileListScreenKt.goUpDirectory(viewModel3);
        }
    }
}
