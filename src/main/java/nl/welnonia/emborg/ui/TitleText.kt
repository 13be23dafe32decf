/*
 * Shows the top bar title: the last folder's name while inside a subfolder, otherwise the app
 * name.
 */
package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.documentfile.provider.DocumentFile
import nl.welnonia.emborg.ui.theme.OrgColors

@Composable
fun TitleText(
    inSubfolder: Boolean,
    directoryStack: List<DocumentFile>,
    colors: OrgColors,
) {
    // last() throws on an empty list, so inSubfolder must be true only when directoryStack has an
    // entry; a null name shows "Folder".
    Text(
        text = if (inSubfolder) directoryStack.last().name ?: "Folder" else "Emborg",
        color = colors.heading1,
    )
}
