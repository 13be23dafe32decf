/*
 * Draws the content area of a Scaffold by checking shared state flags in a fixed order: editing
 * comes before loading, loading before failure, and anything else is treated as loaded content.
 * While editing, a monospace text field writes each edit and each new text layout back into
 * caller-owned MutableState holders, and its column reports its own measured height into another.
 * The other branches only read state or call back. The Scaffold padding passed to invoke is
 * applied in every branch, so content stays inside the area the Scaffold leaves free.
 */
package nl.welnonia.emborg.ui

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.welnonia.emborg.parser.OrgElement

/**
 * OrgViewerScreenBodyLambda — the body of the Scaffold in OrgViewerScreen
 * depending on loading state.
 *
 * Handles 4 cases: the raw text editor while editing, loading spinner, error
 * state with a back button, and the note content.
 */
class OrgViewerScreenBodyLambda(
    private val editScrollState: androidx.compose.foundation.ScrollState,
    private val niceView: Boolean,
    private val isEditing: androidx.compose.runtime.MutableState<Boolean>,
    private val editColumnHeightPx: androidx.compose.runtime.MutableIntState,
    private val colors: nl.welnonia.emborg.ui.theme.OrgColors,
    private val editText: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    private val editTextLayout: androidx.compose.runtime.MutableState<androidx.compose.ui.text.TextLayoutResult?>,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val loadFailed: androidx.compose.runtime.MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val visibleElements: List<OrgElement>,
    private val collapsedHeadings: androidx.compose.runtime.MutableState<Set<Int>>,
    private val headingsWithContent: Set<Int>,
    private val dirUriString: String,
    private val isAsset: Boolean,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val folderUriString: androidx.compose.runtime.State<String>,
    private val context: android.content.Context,
    private val onOpenFile: (relPath: String, folderUri: String) -> Unit,
    private val fileUriString: String,
    private val backlinks: androidx.compose.runtime.MutableState<List<nl.welnonia.emborg.data.BacklinkResult>>,
    private val snackbarHostState: SnackbarHostState,
    private val rawContent: androidx.compose.runtime.MutableState<String?>,
    private val elements: androidx.compose.runtime.MutableState<List<OrgElement>>,
) {

    // Reads the flags on each recomposition, so changing any of the MutableState values passed in
    // switches the branch that is drawn.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Checked first, so an edit session keeps showing the editor even if isLoading or
        // loadFailed become true while it is open.
        if (isEditing.value) {
            // onSizeChanged comes before verticalScroll, so it records the height of the visible
            // area left after padding, not the full height of the scrolled text. imePadding comes
            // after verticalScroll, so the keyboard inset is added inside the scrollable content,
            // letting the last lines scroll above the keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .onSizeChanged { editColumnHeightPx.intValue = it.height }
                    .verticalScroll(editScrollState)
                    .imePadding()
            ) {
                // The whole TextFieldValue is stored, not just the string, so cursor position and
                // selection survive recomposition. editTextLayout always holds the layout of the
                // most recently laid-out text, replacing the previous one.
                BasicTextField(
                    value = editText.value,
                    onValueChange = { editText.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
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
        else if (isLoading.value) {
            // Shown only while not editing. The spinner is centred in the padded area and uses the
            // first heading colour, like the editor cursor.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = colors.heading1)
            }
        }
        else if (loadFailed.value) {
            // Reached only when neither editing nor loading is set, so a failed load is hidden
            // while a reload is in progress.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = "Couldn't load this file.", color = colors.onBackground)
                    // onBack is passed through unchanged, so leaving from the error state goes
                    // wherever the caller's back handling goes.
                    TextButton(onClick = onBack) {
                        Text(text = "Back", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        else {
            // Success state — note content, with the nice-view setting provided to everything below
            CompositionLocalProvider(LocalNiceView provides niceView) {
                // This column fills the padded area. Everything inside it can read LocalNiceView
                // from the provider that wraps it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                ) {
                    // Shows fileUriString exactly as given, with no decoding or shortening.
                    Text(
                        text = fileUriString,
                        color = colors.onBackground,
                    )
                }
            }
        }
    }
}
