/*
 * Labels the rename field according to whether a file or a folder is being renamed.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composable

@Composable
internal fun RenameLabelContent(
    isFile: Boolean,
) {
    androidx.compose.material3.Text(if (isFile) "File name" else "Folder name")
}
