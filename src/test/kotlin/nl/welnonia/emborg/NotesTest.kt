package nl.welnonia.emborg

import java.io.File
import java.nio.file.Files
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir: File = Files.createTempDirectory("org").toFile().also {
        File(it, "a.org").writeText("* Alpha heading\n:PROPERTIES:\n:ID: xyz\n:END:\n- item one\n")
        File(it, "sub").mkdir()
        File(it, "sub/b.org").writeText("* Beta\nSee [[id:xyz][alpha]] and [[file:../a.org][file link]]\n")
    }
    private val tree = LocalDocumentsProvider.register(dir)

    @Test
    fun linkResolverAndVaultRules() {
        assertEquals("b.org", resolveLinkTarget(app, tree.toString(), "file:./sub//b.org::*Beta")?.name)
        assertNull(resolveLinkTarget(app, tree.toString(), "file:missing/a.org"))
        assertNull(resolveLinkTarget(app, tree.toString(), "file:"))
        assertEquals("xyz", idFromLink("id:xyz::x"))
        assertTrue(isExternalLink("HTTPS://example.org") && !isExternalLink("file:a.org"))
        val a = VaultCache.resolveId("xyz", tree, app)!!
        assertEquals("a.org", a.name)
        assertNull(VaultCache.resolveId("nope", tree, app))
        assertEquals(listOf("sub/b"), VaultCache.backlinksFor(a.uri, tree, app).map { it.filePath.replace(" / ", "/") })
        assertEquals(listOf(0), searchOrgFiles(tree, app, "beta").map { it.lineNumber })
        assertTrue(searchOrgFiles(tree, app, " ").isEmpty())
    }

    @Test
    fun parserRules() {
        val elements = OrgParser.parse("** TODO Write *bold* [[https://x.org][site]] :work:\n- [X] done\n1. first\n#+BEGIN_SRC kotlin\nval a = 1\n#+END_SRC\n")
        val heading = elements[0] as OrgElement.Heading
        assertEquals(listOf(2, "TODO", listOf("work")), listOf(heading.level, heading.todo, heading.tags))
        assertTrue(heading.title.any { it is OrgSpan.Link && it.url == "https://x.org" && it.description == "site" })
        assertEquals("Write bold site", heading.title.plainText().trim())
        val items = elements.filterIsInstance<OrgElement.ListItem>()
        assertEquals(listOf(true to false, null to true), items.map { it.checked to it.ordered })
        assertTrue(elements.last().toString(), elements.any { it.toString().contains("val a = 1") })
    }
}
