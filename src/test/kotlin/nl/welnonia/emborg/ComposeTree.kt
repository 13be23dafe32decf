package nl.welnonia.emborg

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.TimeUnit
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

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun Activity.nodes(): List<SemanticsNode> {
    // No real draws come under the host, and a draw is what measures pending layout, so measure here.
    repeat(3) { settle(); composeRoot().measureAndLayoutForTest() }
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
    // The nearest holder of the label wins, so a button inside a clickable card is the button.
    val clickable = nodes().filter { it.config.contains(SemanticsActions.OnClick) }
    val node = clickable.firstOrNull { n -> n.label() == label || n.children.any { it.label() == label } }
        ?: clickable.firstOrNull { n -> n.children.any { c -> c.children.any { it.label() == label } } }
        ?: error("nothing clickable labelled '$label' in ${texts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** Runs the main looper, frames included, and lets background work (DataStore, IO) finish, a few rounds. */
fun settle() {
    repeat(20) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(15)
    }
    ShadowLooper.idleMainLooper()
}

/** Retries while a background load runs. */
fun Activity.waitFor(text: String) { repeat(40) { if (text in texts()) return; Thread.sleep(25) } }

/** Types [text] into the first text field, replacing what it holds. */
fun Activity.type(text: String) {
    nodes().first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    settle()
}
