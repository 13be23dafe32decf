/*
 * Applies one argument to one of five functions, reusing three Object slots whose meaning depends
 * on kind. Kinds 0, 1 and 3 fill the agenda, search-result and task lists from a section
 * collection, colors and a click handler, with the argument cast to t.r_2. Kind 2 handles a
 * dark-mode Boolean. Any other kind lays out table cells from an ArrayList and two int arrays.
 */
package nl.welnonia.emborg.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import nl.welnonia.emborg.data.AgendaSections;
import nl.welnonia.emborg.data.PreferencesManager;
import nl.welnonia.emborg.ui.theme.OrgColors;

import p4.c_2;

// Shared one-argument lambda; kind selects which function is applied.
public final class ScreenSectionLambda implements c_2 {
    public final int kind;
    public final Object sections;
    public final Object colors;
    public final Object onClick;

    public ScreenSectionLambda(Object sections, Object colors, Object onClick, int kind) {
        this.kind = kind;
        this.sections = sections;
        this.colors = colors;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AgendaScreenKt$AgendaScreen$3.populateAgendaList((AgendaSections) this.sections, (OrgColors) this.colors, (p4.e_2) this.onClick, (t.r_2) obj);
            case 1:
                return SearchScreenKt$SearchScreen$4.populateResultList((LinkedHashMap) this.sections, (OrgColors) this.colors, (p4.f_2) this.onClick, (t.r_2) obj);
            case 2:
                // Here the slots named sections, colors and onClick hold the a5.w_2, the
                // preferences and the Context respectively.
                return SettingsScreenKt$SettingsScreen$6$1$1.onDarkModeChanged((a5.w_2) this.sections, (PreferencesManager) this.colors, (Context) this.onClick, (Boolean) obj);
            case 3:
                return TaskListScreenKt$TaskListScreen$3.populateTaskList((LinkedHashMap) this.sections, (OrgColors) this.colors, (p4.e_2) this.onClick, (t.r_2) obj);
            default:
                return OrgViewerScreenKt.layoutTableCells((ArrayList) this.sections, (int[]) this.colors, (int[]) this.onClick, (t1.n0_2) obj);
        }
    }
}
