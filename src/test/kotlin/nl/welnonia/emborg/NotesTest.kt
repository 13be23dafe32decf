/*
 * Exercises the notes browser over a temp folder. a.org has a heading with an ID property;
 * sub/b.org holds an id link to it and a relative file link to sub/c.org. The UI tests go through
 * MainActivity's semantics: folder navigation, link following, backlinks, editing, picking a
 * folder, creating a file, the sidebar, search and the landscape layout. The last two tests call
 * the link resolver, VaultCache, search and OrgParser directly on the same folder, with no
 * activity.
 */
package nl.welnonia.emborg

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.welnonia.emborg.data.PreferencesManager
import nl.welnonia.emborg.data.VaultCache
import nl.welnonia.emborg.data.idFromLink
import nl.welnonia.emborg.data.isExternalLink
import nl.welnonia.emborg.data.resolveLinkTarget
import nl.welnonia.emborg.data.searchOrgFiles
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.parser.OrgParser
import nl.welnonia.emborg.parser.OrgSpan
import nl.welnonia.emborg.parser.plainText
import nl.welnonia.emborg.stubs.LocalDocumentsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own fresh directory and its
     * own registered tree.
     */
    private val dir: File = Files.createTempDirectory("org").toFile().also {
        File(it, "a.org").writeText("* Alpha heading\n:PROPERTIES:\n:ID: xyz\n:END:\n- item one\n")
        File(it, "sub").mkdir()
        File(it, "sub/b.org").writeText("* Beta\nSee [[id:xyz][alpha]] and [[file:c.org][file link]]\n")
        File(it, "sub/c.org").writeText("* Gamma\n")
    }
    private val tree = LocalDocumentsProvider.register(dir)

    /**
     * Stores the folder before building, so the activity opens on it.
     */
    private fun launch(): MainActivity {
        runBlocking { PreferencesManager(app).setFolderUri(tree.toString()) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun folderListOpensViewerWhoseLinksBacklinksAndEditWork() {
        val activity = launch()
        activity.waitFor("sub")
        activity.click("sub")
        activity.waitFor("b")
        activity.click("b")
        activity.waitFor("Beta")
        // The paragraph's link nodes: the id link, then the file link beside b.
        fun link(index: Int) = activity.nodes().first { it.label() == "See alpha and file link" }.children[index].config[SemanticsActions.OnClick].action!!.invoke()
        // Index 1 is the file link. "c.org" resolves against b.org's folder "sub", which is the
        // only place c.org exists, so Gamma opens.
        link(1)
        activity.waitFor("Gamma")
        assertTrue(activity.texts().toString(), "Gamma" in activity.texts())
        activity.click("Back")
        activity.waitFor("Beta")
        // The id link finds a.org through its ":ID: xyz" property. The viewer then counts b as the
        // one note linking to it, named as folder and file joined by " / ".
        link(0)
        activity.waitFor("Alpha heading")
        assertTrue(activity.texts().toString(), "Linked from 1 note" in activity.texts() && "sub / b" in activity.texts())
        activity.click("Edit")
        // type replaces the whole editor text, so after Save a.org must hold exactly this line.
        activity.type("* Changed\n")
        activity.click("Save")
        assertEquals("* Changed\n", File(dir, "a.org").readText())
        // With nice view off, the viewer shows raw org text. waitFor polls until a node whose text
        // is just "*" appears, which shows the preference change reached the screen.
        runBlocking { PreferencesManager(app).setNiceView(false) }
        activity.waitFor("*")
        assertTrue(activity.texts().toString(), "Changed" in activity.texts())
    }

    @Test
    fun pickedFolderIsKeptListedAndGetsNewFile() {
        // Cleared so the start screen offers "Choose folder" even if an earlier test stored a
        // folder.
        runBlocking { PreferencesManager(app).clearFolderUri() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.waitFor("Choose folder")
        activity.click("Choose folder")
        // Robolectric records the tree-picker request instead of opening it. receiveResult then
        // answers it with the registered tree, as if the user had picked it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        activity.waitFor("sub")
        assertEquals(tree.toString(), runBlocking { PreferencesManager(app).folderUri.first() })
        activity.click("New")
        activity.type("new")
        activity.click("Create")
        // Creating opens the new file in the viewer, so by the time "Edit" shows, "new" must exist
        // on disk with ".org" added.
        activity.waitFor("Edit")
        assertTrue(File(dir, "new.org").exists())
    }

    @Test
    fun sidebarAndSearchOpenFiles() {
        val activity = launch()
        activity.waitFor("a")
        activity.click("a")
        activity.click("Show file browser")
        activity.waitFor("sub")
        activity.click("sub")
        activity.waitFor("b")
        activity.click("b")
        activity.waitFor("Beta")
        // Opening b from the sidebar replaces the viewed note, so a's heading must be gone.
        assertTrue(activity.texts().toString(), "Alpha heading" !in activity.texts())
        activity.click("Back")
        // Search rows are labelled with the matching line's raw text, and clicking one opens that
        // file, here a.org.
        activity.click("Search")
        activity.type("item")
        activity.waitFor("- item one")
        activity.click("- item one")
        activity.waitFor("Alpha heading")
        assertTrue(activity.texts().toString(), "item one" in activity.texts())
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeSidebarFollowsSideAndCollapseSettings() {
        runBlocking { PreferencesManager(app).run { setSidebarOnRight(true); setSidebarCollapsed(false) } }
        val activity = launch()
        activity.waitFor("a")
        activity.click("a")
        activity.waitFor("Alpha heading")
        assertTrue(activity.texts().toString(), "sub" in activity.texts() && "Show file browser" !in activity.texts())
        runBlocking { PreferencesManager(app).setSidebarCollapsed(true) }
        activity.waitFor("Show file browser")
        val handle = activity.nodes().first { it.label() == "Show file browser" }
        // With the sidebar set to the right, the collapsed handle's left edge must lie in the
        // right half of the root view.
        assertTrue(handle.boundsInRoot.left > activity.composeRoot().view.width / 2)
        assertTrue(activity.texts().toString(), "sub" !in activity.texts())
    }

    @Test
    fun linkResolverAndVaultRules() {
        // The resolver accepts a leading "./" and a doubled slash, and ignores the "::" search
        // part, so this still reaches sub/b.org.
        assertEquals("b.org", resolveLinkTarget(app, tree.toString(), "file:./sub//b.org::*Beta")?.name)
        // A path that does not exist and an empty target both give null.
        assertNull(resolveLinkTarget(app, tree.toString(), "file:missing/a.org"))
        assertNull(resolveLinkTarget(app, tree.toString(), "file:"))
        // The "::" part is dropped, leaving only the id.
        assertEquals("xyz", idFromLink("id:xyz::x"))
        // The scheme check ignores case, and file: links count as internal.
        assertTrue(isExternalLink("HTTPS://example.org") && !isExternalLink("file:a.org"))
        val a = VaultCache.resolveId("xyz", tree, app)!!
        assertEquals("a.org", a.name)
        assertNull(VaultCache.resolveId("nope", tree, app))
        // filePath joins the folder and name with " / ", which is turned back into "/" here for
        // comparison.
        assertEquals(listOf("sub/b"), VaultCache.backlinksFor(a.uri, tree, app).map { it.filePath.replace(" / ", "/") })
        assertEquals(listOf(0), searchOrgFiles(tree, app, "beta").map { it.lineNumber })
        assertTrue(searchOrgFiles(tree, app, " ").isEmpty())
    }

    @Test
    fun parserRules() {
        // One line of each kind: a heading with keyword, markup, link and tag, a checked item, an
        // ordered item and a source block.
        val elements = OrgParser.parse("** TODO Write *bold* [[https://x.org][site]] :work:\n- [X] done\n1. first\n#+BEGIN_SRC kotlin\nval a = 1\n#+END_SRC\n")
        val heading = elements[0] as OrgElement.Heading
        assertEquals(listOf(2, "TODO", listOf("work")), listOf(heading.level, heading.todo, heading.tags))
        assertTrue(heading.title.any { it is OrgSpan.Link && it.url == "https://x.org" && it.description == "site" })
        assertEquals("Write bold site", heading.title.plainText().trim())
        val items = elements.filterIsInstance<OrgElement.ListItem>()
        // "- [X]" gives checked true and unordered. "1." gives ordered with no checkbox, so
        // checked is null.
        assertEquals(listOf(true to false, null to true), items.map { it.checked to it.ordered })
        assertTrue(elements.last().toString(), elements.any { it.toString().contains("val a = 1") })
    }
}
