package nl.welnonia.emborg.data

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/** One child of a document-tree folder, with the fields a scan sorts and compares by. */
class SafChild(val file: DocumentFile) {
    val uri: Uri = file.uri
    val name: String = file.name.orEmpty()
    val isDirectory: Boolean = file.isDirectory
    val lastModified: Long = file.lastModified()
}

/** Lists a document-tree folder through the documents provider. */
object SafDirectoryReader {
    fun listChildren(context: Context, dir: DocumentFile): List<SafChild> = dir.listFiles().map(::SafChild)
}
