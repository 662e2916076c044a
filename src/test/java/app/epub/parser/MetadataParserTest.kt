/*
 * Feeds MetadataParser hand-built EPUB XML and size maps and checks what it derives. It checks the
 * folder of the package file, the spine items in order with their progress ranges, preview
 * percents and symbol counts, each item's cfiItem nodes, and the chapters from the NCX. The second
 * test puts the package file at the archive root, where the root path is empty and item keys have
 * no folder prefix. The xml helper parses each string into a DOM Document for container, opf and
 * ncx.
 */
package app.epub.parser

import app.book.model.RawBookMetadata
import app.version.GooglePlayBuildInfo
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.w3c.dom.Document

/** The book's metadata: the spine's items share the progress by their sizes, the table of contents points at them. */
class MetadataParserTest {

    /**
     * The default DocumentBuilderFactory is not namespace aware, and none of the XML here uses
     * namespaces.
     */
    private fun xml(text: String): Document =
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ByteArrayInputStream(text.toByteArray()))

    @Test
    fun parsesSpineAndTableOfContents() = runBlocking {
        val metadata = RawBookMetadata(
            documentUuid = "doc-1",
            sizes = mapOf("OEBPS/ch1.xhtml" to 30, "OEBPS/ch2.xhtml" to 70),
            previewSizes = mapOf("OEBPS/ch1.xhtml" to 30, "OEBPS/ch2.xhtml" to 0),
            totalSymbols = mapOf("OEBPS/ch1.xhtml" to 25, "OEBPS/ch2.xhtml" to 60),
            container = xml(
                "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\" " +
                    "media-type=\"application/oebps-package+xml\"/></rootfiles></container>",
            ),
            opf = xml(
                "<package><metadata/><manifest><item id=\"c1\" href=\"ch1.xhtml\"/><item id=\"c2\" href=\"ch2.xhtml\"/>" +
                    "</manifest><spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>",
            ),
            ncx = xml(
                "<ncx><navMap><navPoint id=\"n1\"><navLabel><text>One</text></navLabel><content src=\"ch1.xhtml\"/>" +
                    "</navPoint><navPoint id=\"n2\"><navLabel><text>Two</text></navLabel><content src=\"ch2.xhtml#h\"/>" +
                    "</navPoint></navMap></ncx>",
            ),
        )

        val parsed = MetadataParser(GooglePlayBuildInfo).parse(metadata)

        assertEquals("OEBPS", parsed.rootPath)
        assertEquals(listOf("c1", "c2"), parsed.items.map { it.id })
        assertEquals(0.3, parsed.items[0].progress.endInclusive, 1e-9)
        assertEquals(1.0, parsed.items[1].progress.endInclusive, 1e-9)
        assertEquals(listOf(100.0, 0.0), parsed.items.map { it.previewPercent })
        assertEquals(listOf(25L, 60L), parsed.items.map { it.totalSymbols })
        assertEquals(listOf(6, 4), parsed.items[1].cfiItem.nodes)
        assertEquals(listOf("One" to "c1", "Two" to "c2"), parsed.chapters.map { it.title to it.itemId })
        assertTrue(parsed.isPreview)
    }

    @Test
    fun packageFileAtArchiveRoot() = runBlocking {
        val metadata = RawBookMetadata(
            documentUuid = "doc-2",
            sizes = mapOf("ch1.xhtml" to 10),
            previewSizes = null,
            totalSymbols = mapOf("ch1.xhtml" to 8),
            container = xml(
                "<container><rootfiles><rootfile full-path=\"content.opf\" " +
                    "media-type=\"application/oebps-package+xml\"/></rootfiles></container>",
            ),
            opf = xml(
                "<package><metadata/><manifest><item id=\"c1\" href=\"ch1.xhtml\"/></manifest>" +
                    "<spine><itemref idref=\"c1\"/></spine></package>",
            ),
            ncx = xml("<ncx><navMap/></ncx>"),
        )

        val parsed = MetadataParser(GooglePlayBuildInfo).parse(metadata)

        // A package file with no folder gives the empty string as root path.
        assertEquals("", parsed.rootPath)
        assertEquals(listOf(8L), parsed.items.map { it.totalSymbols })
    }
}
