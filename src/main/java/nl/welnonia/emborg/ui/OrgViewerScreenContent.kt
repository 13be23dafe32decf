/*
 * Shows the visible elements of a parsed org document as a lazy scrolling list, with one
 * OrgElementView per element, followed by an optional backlinks section and a bottom spacer. Each
 * row receives its collapsed and has-content flags from sets keyed by the element's index in the
 * full element list. Its callbacks either flip that index in the shared collapsedHeadings state or
 * pass links and checkbox changes on to onLinkClick and onToggleCheckbox.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * The key is the element's position in the full list, not its visible row, so a row keeps its key
 * when collapsing hides the rows above it. Keys must be unique within the list.
 */
private fun keyOfElement(element: IndexedValue<OrgElement>): Any = element.index

@Composable
internal fun OrgViewerScreenContent(
    padding: PaddingValues,
    visibleElements: List<IndexedValue<OrgElement>>,
    collapsedHeadings: MutableState<Set<Int>>,
    headingsWithContent: Set<Int>,
    dirUriString: String?,
    isAsset: Boolean,
    scope: CoroutineScope,
    folderUriString: State<String>,
    context: Context,
    onOpenFile: (String, String) -> Unit,
    fileUriString: String?,
    backlinks: MutableState<List<OrgElement>>,
    colors: OrgColors,
    snackbarHostState: SnackbarHostState,
    rawContent: MutableState<String>,
    elements: MutableState<List<OrgElement>>,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 16.dp)
        ,
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        val size = visibleElements.size
        items(
            count = size,
            key = { index ->
                keyOfElement(visibleElements[index])
            },
            contentType = { null },
        ) { index ->
            val indexedElement = visibleElements[index]
            // This differs from the row index: if heading 3 is collapsed and hides 4 and 5,
            // visible row 4 holds elementIndex 6.
            val elementIndex = indexedElement.index
            val element = indexedElement.value
            val isCollapsed = collapsedHeadings.value.contains(elementIndex)
            val hasContent = headingsWithContent.contains(elementIndex)
            OrgElementView(
                element,
                isCollapsed,
                hasContent,
                {
                    // This builds a new set and assigns it, so the state change triggers
                    // recomposition. For example, {2} toggled at 5 gives {2, 5}, and toggling 5
                    // again gives {2}.
                    val collapsed = collapsedHeadings.value
                    collapsedHeadings.value =
                        if (collapsed.contains(elementIndex)) collapsed - elementIndex else collapsed + elementIndex
                },
                { link ->
                    onLinkClick(dirUriString, isAsset, scope, onOpenFile, context, folderUriString, link)
                },
                { lineIndex, checked ->
                    onToggleCheckbox(
                        isAsset,
                        scope,
                        snackbarHostState,
                        rawContent,
                        fileUriString,
                        context,
                        elements,
                        lineIndex,
                        checked,
                    )
                },
            )
        }
        // The String key "backlinks" cannot clash with the Int keys of the element rows.
        if (backlinks.value.isNotEmpty()) {
            item(
                key = "backlinks",
            ) {
                BacklinksSection(
                    backlinks = backlinks.value,
                    colors = colors,
                    onOpenFile = { uri, dirUri -> onOpenFile(uri, dirUri) },
                )
            }
        }
        // This spacer is always the last item, so the final content is never flush with the bottom
        // edge.
        item {
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
