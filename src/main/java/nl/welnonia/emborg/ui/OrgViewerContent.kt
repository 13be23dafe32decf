/*
 * Declares the composable used to draw a file that loaded successfully. It takes the visible
 * elements, fold state, navigation callbacks and backlinks as parameters.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Gets the same state objects that the screen body holds, so a change made through
 * collapsedHeadings, rawContent or elements is seen by every other holder.
 */
@Composable
internal fun OrgViewerContent(
    padding: PaddingValues,
    visibleElements: List<IndexedValue<OrgElement>>,
    collapsedHeadings: MutableState<Set<Int>>,
    headingsWithContent: Set<Int>,
    dirUriString: String,
    isAsset: Boolean,
    scope: CoroutineScope,
    folderUriString: State<String?>,
    context: Context,
    onOpenFile: (String, String) -> Unit,
    fileUriString: String,
    backlinks: MutableState<List<OrgElement>>,
    colors: OrgColors,
    snackbarHostState: SnackbarHostState,
    rawContent: MutableState<String?>,
    elements: MutableState<List<OrgElement>>,
) {
}
