/*
 * One-argument callback whose three captured values are stored untyped, and invoke casts them
 * according to kind before forwarding them with the argument. Kinds 0 to 2 build agenda, search
 * and task list content from a u.r_2 argument. Kind 3 lays out table cells, and any other kind
 * creates a settings lifecycle effect.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import androidx.lifecycle.u_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import nl.welnonia.emborg.data.AgendaSections;
import nl.welnonia.emborg.ui.theme.OrgColors;

import r4.c_2;

// One-argument callback with three captured values; kind decides their types and the target.
public final class DispatchingLambda implements c_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing here checks that the values match kind. A mismatch surfaces only as a
     * ClassCastException when invoke runs.
     */
    public DispatchingLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return AgendaScreenKt$AgendaScreen$3.agendaListContent((AgendaSections) this.first, (OrgColors) this.second, (r4.e_2) this.third, (u.r_2) arg);
            case 1:
                return SearchScreenKt$SearchScreen$4.searchResultsContent((LinkedHashMap) this.first, (OrgColors) this.second, (r4.f_2) this.third, (u.r_2) arg);
            case 2:
                return TaskListScreenKt$TaskListScreen$3.taskListContent((LinkedHashMap) this.first, (OrgColors) this.second, (r4.e_2) this.third, (u.r_2) arg);
            case 3:
                // Here both the second and third values must be int arrays, and the argument is a
                // u1.n0_2 rather than a u.r_2.
                return OrgViewerScreenKt.layoutTableCells((ArrayList) this.first, (int[]) this.second, (int[]) this.third, (u1.n0_2) arg);
            default:
                // Any kind other than 0 to 3 reaches this branch and needs a u_2, a Context and an
                // l0.a1_2 in slot order.
                return SettingsScreenKt.createLifecycleEffect((u_2) this.first, (Context) this.second, (l0.a1_2) this.third, (l0.h0_2) arg);
        }
    }
}
