/*
 * Adapts two unrelated call sites to the same one-argument callback shape. Each constructor fixes
 * kind and stores its arguments in shared fields, and invoke casts them back to the types that
 * constructor took. Kind 0 expects a u.r_2 argument and builds picker list content. Kind 1 expects
 * a String and forwards it as the entered name to the rename confirmation handler.
 */
package nl.welnonia.emborg.ui;

import nl.welnonia.emborg.ui.theme.OrgColors;

import r4.a_2;
import r4.c_2;

// One-argument callback: kind 0 builds picker list content, kind 1 handles an entered name.
public final class FilePickerLambda implements c_2 {
    public final int kind;
    public final l0.a1_2 firstState;
    public final l0.a1_2 secondState;
    public final c5.w_2 scope;
    public final Object target;
    public final e4.c_2 callback;
    public final Object value;

    /**
     * Fixes kind to 0. The content is kept in target and the colors in value, and the kind 0
     * branch casts both back.
     */
    public FilePickerLambda(l0.a1_2 firstState, c5.w_2 scope, r4.e_2 target, a_2 callback, OrgColors value, l0.a1_2 secondState) {
        this.kind = 0;
        this.firstState = firstState;
        this.scope = scope;
        this.target = target;
        this.callback = callback;
        this.value = value;
        this.secondState = secondState;
    }

    /**
     * Fixes kind to 1. Here scope holds an h5.d_2 and target a FileListViewModel, so invoke must
     * cast them back before use.
     */
    public FilePickerLambda(h5.d_2 scope, l0.a1_2 firstState, l0.a1_2 secondState, FileListViewModel target, r4.f_2 callback, String value) {
        this.kind = 1;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.target = target;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // scope is declared as c5.w_2. The kind 1 branch relies on the stored object being an
        // h5.d_2, which only the second constructor puts there.
        c5.w_2 scope = this.scope;
        l0.a1_2 firstState = this.firstState;
        switch (kind) {
            case 0:
                r4.e_2 content = (r4.e_2) this.target;
                a_2 action = (a_2) this.callback;
                OrgColors orgColors = (OrgColors) this.value;
                return FilePickerScreensKt$FileUriPickerScreen$4.listContent(firstState, scope, content, action, orgColors, this.secondState, (u.r_2) arg);
            default:
                // A non-String argument throws ClassCastException here.
                String name = (String) arg;
                String text = (String) this.value;
                // The captured text is passed before the entered name, so the two Strings must
                // keep this order.
                return FileListScreenKt.onRenameConfirmed((h5.d_2) scope, firstState, this.secondState, (FileListViewModel) this.target, (r4.f_2) this.callback, text, name);
        }
    }
}
