/*
 * Builds the file viewer's top app bar from three helper objects: TitleTextLambda for the title,
 * ExitEditButtonLambda for navigation and TopAppBarLambda for the Save/Edit actions. The
 * MutableState holders it receives are passed through unchanged, so the navigation button and the
 * actions read and write the same isEditing flag and edit buffers. The bar's background uses the
 * theme's surface colour.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Lambda for the top app bar: title, navigation button and actions.
 */
internal class OrgViewerContentLambda(
    private val colors: OrgColors,
    private val displayTitle: String,
    private val hasUnsavedEdits: Boolean,
    private val isEditing: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val showDiscardDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val fileUriString: String,
    private val context: Context,
    private val isAsset: Boolean,
    private val snackbarHostState: SnackbarHostState,
    private val editBaseContent: MutableState<String>,
    private val editText: MutableState<TextFieldValue>,
    private val rawContent: MutableState<String>,
    private val elements: MutableState<List<ListItem>>,
    private val showEditConflictDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The helpers are plain objects created again on each recomposition, so their constructor
        // values are snapshots of this call's parameters.
        val title = TitleTextLambda(displayTitle, colors)
        val navigationIcon = ExitEditButtonLambda(
            hasUnsavedEdits, isEditing, onBack, showDiscardDialog, colors
        )
        val topBar = TopAppBarLambda(
            scope, fileUriString, context, isEditing, isAsset,
            snackbarHostState, editBaseContent, editText,
            rawContent, elements, showEditConflictDialog, colors
        )
        // The actions slot runs with a RowScope receiver, which is passed on as this to the
        // actions helper.
        TopAppBar(
            title = { title() },
            navigationIcon = { navigationIcon() },
            actions = { topBar(this) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
        )
    }
}
