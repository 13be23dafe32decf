package nl.welnonia.emborg.ui

import android.content.Context

import i0.f7
import i0.x5

import nl.welnonia.emborg.ui.theme.OrgColors

import t.p0_2

/** Top bar actions: Save while editing, Edit for files that are not assets. */
internal class TopBarContent(
    private val scope: c5.w_2,
    private val fileUriString: String,
    private val context: Context,
    private val isEditing: l0.a1_2,
    private val isAsset: Boolean,
    private val snackbarHostState: f7,
    private val editBaseContent: l0.a1_2,
    private val editText: l0.a1_2,
    private val rawContent: l0.a1_2,
    private val elements: l0.a1_2,
    private val showEditConflictDialog: l0.a1_2,
    private val colors: OrgColors,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(topAppBar: Any?, composer: Any?, changed: Any?): Any { invoke(topAppBar as p0_2, composer as l0.m_2, (changed as Number).toInt()); return Unit }
    fun invoke(topAppBar: p0_2, composer: l0.m_2, changed: Int) {
        if (changed and 0x11 == 16 && (composer as l0.q_2).z()) {
            composer.N()
            return
        }
        // isEditing is read once, so one branch is chosen consistently for the whole pass.
        val editing = getBooleanState(isEditing)
        val empty = l0.l_2.a
        if (editing) {
            val composerImpl = composer as l0.q_2
            composerImpl.S(1492490425)
            composerImpl.S(740882820)
            // Only scope, fileUriString, context and isEditing are checked, so changes to
            // snackbarHostState or the other captured states do not rebuild the handler. The
            // lambda captures the state objects themselves rather than their current values.
            val keysChanged = composerImpl.h(scope) or composerImpl.f(fileUriString) or
                composerImpl.h(context) or composerImpl.f(isEditing)
            var onClick = composerImpl.I()
            if (keysChanged || onClick === empty) {
                onClick = {
                    save(
                        scope, context, snackbarHostState, fileUriString,
                        editBaseContent, editText, rawContent, elements,
                        isEditing, showEditConflictDialog,
                    )
                }
                composerImpl.c0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val startSave = onClick as () -> Unit
            composerImpl.q(false)
            x5.i(
                startSave, null, false, null, null, null,
                t0.f_2.b(2098676493, SaveButtonLabel(colors), composerImpl),
                composerImpl, 805306368, 510,
            )
            // Each branch closes both of its S calls with q(false) calls and then returns, so the
            // code below runs only for assets outside edit mode.
            composerImpl.q(false)
            return
        }
        // When isAsset is true and editing is off, no Edit button is emitted.
        if (!isAsset) {
            val composerImpl = composer as l0.q_2
            composerImpl.S(1492724289)
            composerImpl.S(740890393)
            val isEditingChanged = composerImpl.f(isEditing)
            var onClick = composerImpl.I()
            if (isEditingChanged || onClick === empty) {
                onClick = { startEdit(rawContent, editText, editBaseContent, isEditing) }
                composerImpl.c0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val beginEdit = onClick as () -> Unit
            composerImpl.q(false)
            x5.i(
                beginEdit, null, false, null, null, null,
                t0.f_2.b(-1627995914, EditButtonLabel(colors), composerImpl),
                composerImpl, 805306368, 510,
            )
            composerImpl.q(false)
            return
        }
        // For assets outside edit mode, this branch emits nothing and only opens and closes with S
        // and q.
        val composerImpl = composer as l0.q_2
        composerImpl.S(1493073132)
        composerImpl.q(false)
    }

    private companion object {
        fun startEdit(rawContent: l0.a1_2, editText: l0.a1_2, editBaseContent: l0.a1_2, isEditing: l0.a1_2) {
            // editText and editBaseContent are both set from the same rawContent read before
            // isEditing turns on, so the edit begins with text and base matching.
            setTextFieldValue(editText, l2.y_2(getStringState(rawContent), 0L, 6))
            setStringState(editBaseContent, getStringState(rawContent))
            setBooleanState(isEditing, true)
        }

        fun save(
            scope: c5.w_2, context: Context, snackbarHostState: f7, fileUriString: String,
            editBaseContent: l0.a1_2, editText: l0.a1_2, rawContent: l0.a1_2, elements: l0.a1_2,
            isEditing: l0.a1_2, showEditConflictDialog: l0.a1_2,
        ) { saveEdit(scope, context, snackbarHostState, fileUriString, editBaseContent, editText, rawContent, elements, isEditing, showEditConflictDialog) }
    }
}

@Suppress("FunctionNaming", "PackageName")
@Composable
private fun BackButton(
    onBack: () -> Unit,
    colors: OrgColors,
) {
    x5.f(onClick = onBack) {
        BackIcon(colors = colors)
    }
}
