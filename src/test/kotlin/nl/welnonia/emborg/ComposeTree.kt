package nl.welnonia.emborg

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Reads and drives the activity's Compose tree through its semantics, as a user sees it. */
fun Activity.composeRoot(): ViewRootForTest {
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    // A showing Compose dialog has its own window, above the activity's.
    return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::find)
        ?: find(window.decorView) ?: error("no Compose view")
}

fun Activity.nodes(): List<SemanticsNode> {
    settle()
    val out = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
    walk(composeRoot().semanticsOwner.unmergedRootSemanticsNode)
    return out
}

fun SemanticsNode.label(): String =
    (config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
        (config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") ?: "") +
        (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

fun Activity.texts(): List<String> = nodes().map { it.label() }.filter { it.isNotEmpty() }

/** Clicks the clickable node whose own or children's label equals [label]. */
fun Activity.click(label: String) {
    val node = nodes().firstOrNull { n ->
        n.config.contains(SemanticsActions.OnClick) && (n.label() == label || n.children.any { it.label() == label } ||
            n.children.any { c -> c.children.any { it.label() == label } })
    } ?: error("nothing clickable labelled '$label' in ${texts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** Runs the main looper and lets background work (DataStore, IO) finish, a few rounds. */
fun settle() {
    repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(15)
    }
    ShadowLooper.idleMainLooper()
}
