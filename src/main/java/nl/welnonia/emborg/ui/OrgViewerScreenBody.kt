/*
 * Shows one of four screen states from the caller's flags: a raw-text editor, a loading spinner, a
 * load-failure message with a way back, or the rendered Org element list. Every value comes in
 * through the constructor, and most of them are Compose state objects owned by the caller. The
 * editor writes its text, text layout and visible height into those objects, so other code holding
 * them can read the results. Content checks the flags in a fixed order: editing wins over loading,
 * and loading wins over failure. Only when no flag is set are the elements drawn, with the
 * nice-view flag supplied as a CompositionLocal.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.ui.theme.OrgColors

//
// Chooses which of the four mutually-exclusive screen states to show —
// edit raw-text field, loading spinner, load-failed message, or the
// actual rendered element list.
internal class OrgViewerScreenBody(
    private val isEditing: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val loadFailed: MutableState<Boolean>,
    private val editText: MutableState<TextFieldValue>,
    private val editTextLayout: MutableState<TextLayoutResult?>,
    private val editScrollState: ScrollState,
    private val editColumnHeightPx: MutableIntState,
    private val colors: OrgColors,
    private val onBack: () -> Unit,
    private val visibleElements: List<IndexedValue<OrgElement>>,
    private val collapsedHeadings: MutableState<Set<Int>>,
    private val headingsWithContent: Set<Int>,
    private val dirUriString: String,
    private val isAsset: Boolean,
    private val scope: CoroutineScope,
    private val folderUriString: State<String?>,
    private val context: Context,
    private val onOpenFile: (String, String) -> Unit,
    private val fileUriString: String,
    private val backlinks: MutableState<List<OrgElement>>,
    private val niceView: Boolean,
    private val snackbarHostState: SnackbarHostState,
    private val rawContent: MutableState<String?>,
    private val elements: MutableState<List<OrgElement>>,
) {
    /**
     * Each flag is read through its State value, so this recomposes when any of them changes; the
     * caller's padding is applied to every branch.
     */
    @Composable
    fun Content(padding: PaddingValues) {
        // The first true branch wins, so if isEditing and isLoading are both true, the editor is
        // shown and not the spinner.
        when {
            isEditing.value -> {
                // onSizeChanged sits before verticalScroll, so it records the visible column
                // height, not the full height of the scrolled text. imePadding comes after the
                // scroll and pads the scrolled content, adding space under the text while the
                // keyboard is up so the last lines can scroll above it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .onSizeChanged { editColumnHeightPx.intValue = it.height }
                        .verticalScroll(editScrollState)
                        .imePadding(),
                ) {
                    // Each change replaces the whole TextFieldValue, so text, selection and
                    // composition all live in editText; nothing is written to the file here. After
                    // each layout pass the latest result goes into editTextLayout for other
                    // readers.
                    BasicTextField(
                        value = editText.value,
                        onValueChange = {
                            editText.value = it
                        },
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        textStyle = TextStyle(
                            color = colors.onBackground,
                            fontSize = 14.sp,
                            fontFamily = FontFamily.Monospace,
                            lineHeight = 22.sp,
                        ),
                        onTextLayout = { editTextLayout.value = it },
                        cursorBrush = SolidColor(colors.heading1),
                    )
                }
            }
            isLoading.value -> {
                // The spinner is centered in the padded area and tinted with heading1, the same
                // color the editor uses for its cursor.
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = colors.heading1)
                }
            }
            loadFailed.value -> {
                // This is reached only when neither editing nor loading is set.
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("Couldn't load this file.", color = colors.onBackground)
                        // Recovery is left to onBack; this class takes no other action on a failed
                        // load.
                        TextButton(onClick = onBack) {
                            Text("Back")
                        }
                    }
                }
            }
            else -> {
                // niceView is handed down through the LocalNiceView CompositionLocal.
                CompositionLocalProvider(LocalNiceView provides niceView) {
                    // Every element, fold and navigation value is passed on unchanged; this class
                    // neither filters nor transforms the list.
                    OrgViewerContent(
                        padding = padding,
                        visibleElements = visibleElements,
                        collapsedHeadings = collapsedHeadings,
                        headingsWithContent = headingsWithContent,
                        dirUriString = dirUriString,
                        isAsset = isAsset,
                        scope = scope,
                        folderUriString = folderUriString,
                        context = context,
                        onOpenFile = onOpenFile,
                        fileUriString = fileUriString,
                        backlinks = backlinks,
                        colors = colors,
                        snackbarHostState = snackbarHostState,
                        rawContent = rawContent,
                        elements = elements,
                    )
                }
            }
        }
    }
}
