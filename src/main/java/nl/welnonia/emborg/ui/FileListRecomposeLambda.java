/*
 * Acts as a two-argument recomposition callback that forwards four captured objects, two ints and
 * the composer to a FileListScreenKt helper. Variant 0 recomposes the directory header, variant 1
 * the root header, and any other variant the whole file list. The second argument is the changed
 * mask, unboxed before the variant is checked.
 */
package nl.welnonia.emborg.ui;

import androidx.compose.runtime.Composer;

import c4.c_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.welnonia.emborg.data.PreferencesManager;

public final class FileListRecomposeLambda implements Function2 {
    // Which lambda body invoke() runs.
    public final int variant;
    /**
     * Declared as c_2 but cast to Function0 in variants 0 and 1 and to p4.f_2 otherwise, so the
     * object passed in must also be that type.
     */
    public final c_2 third;
    /**
     * Stored unchanged and handed on with defaults to every helper.
     */
    public final int flags;
    public final int defaults;
    public final Object first;
    public final Object second;
    public final Object fourth;

    public FileListRecomposeLambda(Object first, Object second, c_2 third, Object fourth, int flags, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxed before the switch, so a null or non-Integer second argument fails for every
        // variant.
        int changed = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                String dirPath = (String) this.first;
                Function0 onOpenDirPicker = (Function0) this.second;
                Function0 onOpenNewFile = (Function0) this.third;
                Function0 onRefresh = (Function0) this.fourth;
                // Variants 0 and 1 take the same argument shapes and differ only in the helper
                // called.
                return FileListScreenKt.recomposeDirectoryHeader(dirPath, onOpenDirPicker, onOpenNewFile, onRefresh, this.flags, this.defaults, (Composer) obj, changed);
            case 1:
                String rootPath = (String) this.first;
                Function0 onOpenDirPicker2 = (Function0) this.second;
                Function0 onOpenNewFile2 = (Function0) this.third;
                Function0 onRefresh2 = (Function0) this.fourth;
                return FileListScreenKt.recomposeRootHeader(rootPath, onOpenDirPicker2, onOpenNewFile2, onRefresh2, this.flags, this.defaults, (Composer) obj, changed);
            default:
                // The captured objects now mean preferences, view model, file opener and snackbar
                // state rather than a path and three callbacks.
                PreferencesManager preferences = (PreferencesManager) this.first;
                FileListViewModel viewModel = (FileListViewModel) this.second;
                p4.f_2 onOpenFile = (p4.f_2) this.third;
                w0.q_2 snackbarHostState = (w0.q_2) this.fourth;
                return FileListScreenKt.recomposeFileList(preferences, viewModel, onOpenFile, snackbarHostState, this.flags, this.defaults, (Composer) obj, changed);
        }
    }
}
