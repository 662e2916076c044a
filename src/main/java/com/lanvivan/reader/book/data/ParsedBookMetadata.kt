/*
 * Lazily builds an EPUB book's structure from its raw metadata, with each property computed on
 * first access. The manifest maps item ids to file entries. The spine lists those entries in
 * reading order, with sizes attached. Navigation points come from the NCX navMap, flattened
 * depth-first, each linked to the spine entry its link targets. Because navPoints needs spine, and
 * spine needs manifest and opfDir, reading navPoints first runs the whole chain.
 */
package com.lanvivan.reader.book.data

import app.book.model.RawBookMetadata
import com.lanvivan.reader.book.model.epub.HtmlTocPoint
import com.lanvivan.reader.book.model.epub.NavigationPoint
import com.lanvivan.reader.book.model.epub.TocPoint
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList

data class ParsedBookMetadata(private val meta: RawBookMetadata) {
    val opfPath: String by lazy {
        meta.documentUuid
    }

    private val xPath by lazy {
        XPathFactory.newInstance().newXPath()
    }

    val opfDir: String by lazy {
        findOpfDir(xPath, meta.container)
    }

    val document: Document by lazy {
        meta.opf
    }

    private val manifest: Map<String, TocPoint> by lazy {
        readManifest(xPath, document)
    }

    /**
     * Entries are in spine order, and the size, preview size and symbol counts come from the raw
     * metadata maps keyed by archive path.
     */
    val spine: List<HtmlTocPoint> by lazy {
        readSpine(
            xPath,
            meta.opf,
            opfDir,
            manifest,
            meta.sizes,
            meta.previewSizes,
            meta.totalSymbols
        )
    }

    val navPoints: List<NavigationPoint> by lazy {
        readNavMap(meta.ncx, spine)
    }

    companion object {
        // Element names of table-of-contents entries in an NCX document
        private val navTags: Set<String> by lazy {
            setOf(
                "navPoint",
                "navList",
                "pageList"
            )
        }

        private fun readNavMap(document: Document, spine: List<TocPoint>): List<NavigationPoint> {
            val navMap = document.getElementsByTagName("navMap")
            return ArrayList<NavigationPoint>().apply {
                // The children of each navMap element start at depth 0, so several navMaps append
                // into one flat list.
                for (i in 0..navMap.length) {
                    val node = navMap.item(i) as? Element
                    if (node != null) {
                        collectNavPoints(node, 0, spine, this)
                    }
                }
            }
        }

        /**
         * Walks pre-order: an entry is added before its descendants, so the list keeps document
         * order and depth grows by one per nesting level. Children not named in navTags, such as
         * labels, are skipped.
         */
        private fun collectNavPoints(
            element: Element,
            depth: Int,
            spine: List<TocPoint>,
            result: MutableList<NavigationPoint>
        ) {
            val children = element.childNodes
            for (i in 0..children.length) {
                val node = children.item(i)
                if (navTags.contains(node?.nodeName)) {
                    val current = node as Element
                    val navPoint = createNavPoint(current, depth, spine)
                    result.add(navPoint)

                    collectNavPoints(current, depth + 1, spine, result)
                }
            }
        }

        private fun createNavPoint(
            element: Element,
            depth: Int,
            spine: List<TocPoint>
        ): NavigationPoint {
            val id = element.getAttribute("id")
            val navLabel = element.getElementsByTagName("navLabel").item(0) as Element
            val text = navLabel.getElementsByTagName("text").item(0) as Element
            val title = text.textContent
            val content = element.getElementsByTagName("content").item(0) as Element
            // Splits the link at '#': "ch1.xhtml#s2" gives source "ch1.xhtml" and anchor "s2",
            // while a link without '#' gives a null anchor.
            val (source, anchorId) = content.getAttribute("src").split("#")
                .let { split -> split.getOrNull(0) to split.getOrNull(1) }
            // Matches against the unprefixed manifest href kept in each spine entry, and throws
            // NoSuchElementException when no spine entry has that source. A missing navLabel, text
            // or content element also ends in an exception from the casts above.
            val item = spine.first { it.source == source }
            val path = content.getAttribute("src")
            return NavigationPoint(id, title, item, anchorId, depth, path)
        }

        /**
         * Takes the package file path from the container's rootfile and keeps the part before the
         * last slash, so "OEBPS/content.opf" gives "OEBPS". With no matching rootfile, the
         * evaluated string is empty and the result is empty too.
         */
        private fun findOpfDir(path: XPath, doc: Document): String {
            val opfRoot = path.evaluate(
                "//rootfile[@media-type='application/oebps-package+xml']/@full-path", doc
            )
            val dirSeparatorIndex = opfRoot.lastIndexOf("/")
            return if (dirSeparatorIndex != -1) {
                opfRoot.substring(0, dirSeparatorIndex)
            } else {
                // With no slash the package file is at the archive root: an empty directory.
                ""
            }
        }

        private fun readSpine(
            path: XPath,
            document: Document,
            opfDir: String,
            manifest: Map<String, TocPoint>,
            sizes: Map<String, Int>,
            previewSizes: Map<String, Int>?,
            totalSymbols: Map<String, Int>
        ): List<HtmlTocPoint> {
            return (path.evaluate(
                "//spine/itemref",
                document,
                XPathConstants.NODESET
            ) as NodeList)
                .run {
                    (0 until length).map { item(it) }
                }
                .map { it.attributes.getNamedItem("idref").textContent }
                .filter { it in manifest }
                .map {
                    val item = manifest.getValue(it)
                    // The size maps are keyed by archive path: with opfDir "OEBPS" and href
                    // "ch1.xhtml" the key is "OEBPS/ch1.xhtml". getValue throws if sizes or
                    // totalSymbols lack that key, while a missing preview size becomes 0.
                    val source = if (opfDir.isEmpty()) item.source else "$opfDir/${item.source}"
                    HtmlTocPoint(
                        id = item.id,
                        source = item.source,
                        type = item.type,
                        size = sizes.getValue(source).toLong(),
                        previewSize = previewSizes?.get(source)?.toLong() ?: 0L,
                        totalSymbols = totalSymbols.getValue(source).toLong()
                    )
                }
        }

        /**
         * Reads every item element in the package document. When ids repeat, associate keeps the
         * last one. An item without an id, href or media-type attribute fails when its text is
         * read.
         */
        private fun readManifest(path: XPath, document: Document): Map<String, TocPoint> {
            return path.evaluate("//item", document, XPathConstants.NODESET).let {
                with(it as NodeList) { (0 until length).map { item(it) } }
            }.associate { node ->
                val id = node.attributes.getNamedItem("id").textContent
                id to TocPoint(
                    id = id,
                    source = node.attributes.getNamedItem("href").textContent,
                    type = node.attributes.getNamedItem("media-type").textContent
                )
            }
        }
    }
}
