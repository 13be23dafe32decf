/*
 * Builds the task editor's top app bar from state holders that the caller owns and passes in.
 * Because the composable reads the holders' values, Compose redraws the bar when the loading,
 * title, failure or archiving state changes. The bar itself does little work. Back either raises
 * the discard dialog or calls onBack, and Archive only raises a confirm flag. Save hands every
 * field holder, the file location and the dialog flags to TaskEditorScreenKt's save function.
 * Defining invoke() lets callers use an instance like a composable function.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Top app bar of the task editor screen.
 */
class ScreenContent(
    private val colors: OrgColors,
    private val isLoading: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val onBack: () -> Unit,
    private val hasUnsavedChanges: Boolean,
    private val loadFailed: MutableState<Boolean>,
    private val showDiscardDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val fileUri: String,
    private val context: Context,
    private val lineNumber: Int,
    private val archiveUriString: State<String?>,
    private val showArchiveConfirm: MutableState<Boolean>,
    private val isArchiving: MutableState<Boolean>,
    private val headingLevel: MutableIntState,
    private val todo: MutableState<String>,
    private val priority: MutableState<String>,
    private val tags: MutableState<String>,
    private val closedTs: MutableState<String>,
    private val scheduledTs: MutableState<String>,
    private val scheduledModifier: MutableState<String>,
    private val deadlineTs: MutableState<String>,
    private val deadlineModifier: MutableState<String>,
    private val progressEnabled: MutableState<Boolean>,
    private val progressValue: MutableIntState,
    private val otherProperties: MutableState<String>,
    private val logbookLines: MutableState<String>,
    private val preservedMeta: MutableState<String>,
    private val bodyText: MutableState<String>,
    private val originalHeadingLine: MutableState<String>,
    private val showConflictDialog: MutableState<Boolean>,
    private val showSaveError: MutableState<Boolean>,
) {
    // TopAppBar is an experimental Material3 API, so composing it requires this opt-in.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = {
                // Show item title in top bar when loaded
                if (isLoading.value) {
                    // While loading, a placeholder in the secondary text colour stands in for the
                    // title.
                    Text("Loading…", fontFamily = JetBrainsMonoFamily, fontSize = 14.sp, fontWeight = j2.k_2.h, color = colors.secondaryText)
                } else {
                    // An empty title falls back to the fixed label. For example, "" shows "Edit
                    // Item". Long headings stay on one line and end in an ellipsis, so they don't
                    // make the bar taller.
                    Text(
                        text = title.value.ifEmpty { "Edit Item" },
                        fontFamily = JetBrainsMonoFamily,
                        fontSize = 14.sp,
                        fontWeight = j2.k_2.h,
                        color = colors.primaryText,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            },
            navigationIcon = {
                IconButton(onClick = {
                    // Only prompt if there are unsaved changes
                    if (hasUnsavedChanges && !loadFailed.value) showDiscardDialog.value = true
                    else onBack()
                }) {
                    // The back button shows the discard dialog only when hasUnsavedChanges is true
                    // and the load did not fail. If the load failed, it calls onBack directly even
                    // when changes are flagged.
                    Icon(Icons.Outlined.ArrowBack, contentDescription = "Back", tint = colors.primaryText)
                }
            },
            actions = {
                if (!isLoading.value && !loadFailed.value) {
                    // The actions appear only after loading ends without failure. Archive is added
                    // only when an archive URI is present.
                    if (archiveUriString.value != null) {
                        // The click only sets showArchiveConfirm and archives nothing here. The
                        // button stays disabled while isArchiving is true, so another confirm
                        // can't be raised mid-archive.
                        TextButton(
                            onClick = { showArchiveConfirm.value = true },
                            enabled = !isArchiving.value,
                        ) {
                            // The Archive label uses the tag colour, which sets it apart from
                            // Save.
                            Text("Archive", color = colors.tag, fontFamily = JetBrainsMonoFamily, fontSize = 13.sp, fontWeight = j2.k_2.h)
                        }
                    }
                    // The call passes the holders themselves rather than their values, so the save
                    // function reads the current fields at click time. It also receives onBack and
                    // both error dialog flags. The arguments must stay in the order the function
                    // declares. Unlike Archive, Save has no enabled guard.
                    TextButton(
                        onClick = {
                            TaskEditorScreenKt.`TaskEditorScreen$save`(
                                scope, context, onBack,
                                headingLevel, todo, priority, title, tags, closedTs,
                                scheduledTs, scheduledModifier, deadlineTs, deadlineModifier,
                                progressEnabled, progressValue, otherProperties, logbookLines,
                                preservedMeta, bodyText, fileUri, lineNumber, originalHeadingLine,
                                showConflictDialog, showSaveError,
                            )
                        },
                    ) { Text("Save", color = colors.doneKeyword, fontWeight = j2.k_2.h) }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surface),
        )
    }
}
