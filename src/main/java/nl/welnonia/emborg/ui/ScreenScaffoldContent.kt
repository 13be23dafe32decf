/*
 * Assembles the screen's top app bar. It passes i0.y_2.b three lambdas built with t0.f_2.b (title,
 * navigation icon and actions), plus a color that n8.a makes from colors.surface. The constructor
 * takes every value those three parts need and forwards each one unchanged: TitleContent gets the
 * title, NavigationIconContent gets the back and discard-dialog states, and TopBarContent gets the
 * save and edit states.
 */
package nl.welnonia.emborg.ui

import android.content.Context

import i0.f7
import i0.n8

import nl.welnonia.emborg.ui.theme.OrgColors

/** Top app bar [i0.y_2] with title, navigation icon and actions. */
internal class ScreenScaffoldContent(
    private val colors: OrgColors,
    private val displayTitle: String,
    private val hasUnsavedEdits: Boolean,
    private val isEditing: l0.a1_2,
    private val onBack: () -> Unit,
    private val showDiscardDialog: l0.a1_2,
    private val scope: c5.w_2,
    private val fileUriString: String,
    private val context: Context,
    private val isAsset: Boolean,
    private val snackbarHostState: f7,
    private val editBaseContent: l0.a1_2,
    private val editText: l0.a1_2,
    private val rawContent: l0.a1_2,
    private val elements: l0.a1_2,
    private val showEditConflictDialog: l0.a1_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any { invoke(composer as l0.m_2, (changed as Number).toInt()); return Unit }
    fun invoke(composer: l0.m_2, changed: Int) {
        if (changed and 3 == 2 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        // New TitleContent, NavigationIconContent and TopBarContent objects are created on every
        // pass that is not skipped. Each is handed to t0.f_2.b together with the composer and its
        // own fixed integer.
        i0.y_2.b(
            t0.f_2.b(-1298499072, TitleContent(displayTitle, colors), composer),
            null,
            t0.f_2.b(
                922447422,
                NavigationIconContent(hasUnsavedEdits, isEditing, onBack, showDiscardDialog, colors),
                composer,
            ),
            t0.f_2.b(
                -855559755,
                TopBarContent(
                    scope, fileUriString, context, isEditing, isAsset, snackbarHostState,
                    editBaseContent, editText, rawContent, elements, showEditConflictDialog,
                    colors,
                ),
                composer,
            ),
            0.0f,
            null,
            n8.a(colors.surface, composer),
            composer,
            3462,
            178,
        )
    }
}
