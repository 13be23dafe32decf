package nl.welnonia.emborg.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal class RenameDialogLabel(
    private val isFile: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The wording follows isFile, in line with the ".org" rule in the confirm button.
        Text(if (isFile) "File name" else "Folder name")
    }
}
