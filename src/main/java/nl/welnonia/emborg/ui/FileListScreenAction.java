/*
 * Packs the inputs of one of two one-argument callbacks into generic fields and calls the matching
 * screen function when invoked. The two five-argument constructors differ in parameter types, and
 * each fixes its own variant. The view-model form sets 0 and routes the argument, cast to r_2, to
 * entryMenuItems. The Context form sets 1 and routes the argument, unboxed as a Boolean, to
 * onNotificationsToggled. In both forms, state is the first MutableState and first through fourth
 * hold the remaining values in a fixed slot order.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import nl.welnonia.emborg.data.PreferencesManager;
import nl.welnonia.emborg.ui.theme.OrgColors;

import h5.d_2;

import l0.MutableState;

import r4.Function1;
import r4.f_2;

import u.r_2;

public final class FileListScreenAction implements r4.Function1 {

    // selects which lambda body invoke runs
    public final int variant;

    public final Object first;

    /**
     * Used by both variants, and it is the only slot with a typed declaration, so it is passed on
     * without a cast.
     */
    public final MutableState state;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public FileListScreenAction(MutableState mutableState, FileListViewModel fileListViewModel, f_2 handler, String third, OrgColors orgColors) {
        this.variant = 0;
        this.state = mutableState;
        this.first = fileListViewModel;
        this.second = handler;
        this.third = third;
        this.fourth = orgColors;
    }

    @Override // r4.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    FileListViewModel viewModel = (FileListViewModel)this.first;
                    f_2 handler = (f_2)this.second;
                    String label = (String)this.third;
                    OrgColors colors = (OrgColors)this.fourth;
                    r_2 scope = (r_2)obj;
                    return FileListScreenKt.entryMenuItems(this.state, viewModel, handler, label, colors, scope);
                }
            default:
                {
                    Context context = (Context)this.first;
                    MutableState otherState = (MutableState)this.second;
                    PreferencesManager preferencesManager = (PreferencesManager)this.third;
                    d_2 permissionState = (d_2)this.fourth;
                    // Unboxing a null argument throws NullPointerException before the settings
                    // handler runs.
                    boolean enabled = (Boolean)obj;
                    return SettingsScreenKt.onNotificationsToggled(context, this.state, otherState, preferencesManager, permissionState, enabled);
                }
        }
    }

    public FileListScreenAction(Context context, MutableState mutableState, MutableState second, PreferencesManager preferencesManager, d_2 permissionState) {
        this.variant = 1;
        this.first = context;
        this.state = mutableState;
        this.second = second;
        this.third = preferencesManager;
        this.fourth = permissionState;
    }
}
