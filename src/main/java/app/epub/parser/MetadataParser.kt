/*
 * Turns raw EPUB data into parsed book metadata. The raw data is the container, OPF and NCX
 * documents plus per-file size maps. parse runs on Dispatchers.Default and first reads the OPF
 * directory from the container. It then builds one Item per spine itemref, with a fractional
 * progress range, a preview percentage and a CFI path. Last, it walks the NCX into a flat,
 * depth-tagged chapter list. Chapters must come after items, since each nav point is resolved to
 * the spine item whose source file name matches its src.
 */
package app.epub.parser

import app.reader.book.Chapter
import app.reader.book.Item
import app.reader.book.ParsedBookMetadata
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.cfi.CfiItem
import app.version.AppBuildConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.book.model.RawBookMetadata
import org.w3c.dom.Document
import org.w3c.dom.Element
import xml.evaluateInt
import xml.evaluateNodes
import xml.evaluateString

/**
 * Парсер метаданных книги.
 * Извлекает информацию из OPF и NCX файлов.
 */
class MetadataParser @Inject constructor(private val appBuildConfig: AppBuildConfig) {

    /**
     * Both steps are even and one-based, as element steps are in EPUB CFI: spineIndex 2 and
     * itemIndex 0 give [6, 2].
     */
    private fun createCfiItem(spineIndex: Int, itemIndex: Int): CfiItem {
        // Создаёт компонент пути `item` из индекса сегмента спайна и индекса в рамках сегмента.
        return CfiItem(listOf(2 * (spineIndex + 1), 2 * (itemIndex + 1)))
    }

    /**
     * Counts the element siblings before spine, which is its zero-based position in package; with
     * metadata and manifest before it, this is 2.
     */
    private fun getSpineOffset(opfDoc: Document): Int =
        opfDoc.evaluateInt("count(/package/spine/preceding-sibling::*)")

    /**
     * Writes the debug dump line by line, and only in debug builds.
     */
    private fun RawBookMetadata.log() {
        if (appBuildConfig.isDebug) toDebugString().lines().forEach { Logger.d("MetadataParser", it) }
    }

    /**
     * Парсит один пункт оглавления и добавляет его в список глав.
     */
    private fun parseNavPoint(
        navPoint: Element,
        depth: Int,
        chapters: MutableList<Chapter>,
        spineItems: List<Item>
    ) {
        val id = navPoint.getAttribute("id")
        // Each item(0) is the first matching descendant in document order; a missing navLabel,
        // text or content makes the cast of null throw.
        val navLabel = navPoint.getElementsByTagName("navLabel").item(0) as Element
        val text = navLabel.getElementsByTagName("text").item(0) as Element
        val title = text.textContent

        val content = navPoint.getElementsByTagName("content").item(0) as Element
        val src = content.getAttribute("src")
        val chapterFileName = src.substringBefore('#')  // Remove anchor part: "file.xhtml#header" -> "file.xhtml"

        // Throws NoSuchElementException when no spine item has this file name; the stored chapter
        // keeps the full src, anchor included.
        val spineItem = spineItems.first { it.sourceFileName == chapterFileName }
        chapters.add(Chapter(id, title, spineItem.id, depth, src))
    }

    /**
     * Парсит структуру оглавления из NCX документа.
     */
    private fun parseNavPoints(data: Document, spineItems: List<Item>): List<Chapter> {
        val chapters = mutableListOf<Chapter>()
        val navMaps = data.getElementsByTagName("navMap")
        // The safe cast skips any null from item, including the one at the index equal to length.
        for (i in 0..navMaps.length) {
            (navMaps.item(i) as? Element)?.let { navMap ->
                parseNavChildren(navMap, depth = 0, spineItems, chapters)
            }
        }
        return chapters
    }

    /**
     * Adds matching direct children in pre-order, each before its own descendants at depth + 1, so
     * chapter order follows document order.
     */
    private fun parseNavChildren(
        element: Element,
        depth: Int,
        spineItems: List<Item>,
        chapters: MutableList<Chapter>
    ) {
        val childNodes = element.childNodes
        for (i in 0..childNodes.length) {
            val node = childNodes.item(i)
            // The null-safe name check passes over text nodes, other tags and the null returned at
            // index length.
            if (node?.nodeName in NAV_CONTAINER_TAGS) {
                val navPoint = node as Element
                parseNavPoint(navPoint, depth, chapters, spineItems)
                parseNavChildren(navPoint, depth + 1, spineItems, chapters)
            }
        }
    }

    /**
     * Строит список элементов spine с информацией о размере и прогрессе.
     */
    private fun buildSpineItems(
        opfDoc: Document,
        rootPath: String,
        manifestSizes: Map<String, Long>,
        useTextSymbolsCount: Map<String, Long>,
        previewSizes: Map<String, Long>?
    ): List<Item> {
        // itemref - files used for reading in reader and roughly in cfi
        val spine = opfDoc.evaluateNodes("/package/spine/itemref")
            .map { it.attributes.getNamedItem("idref").textContent }

        // all files declared in the manifest
        val items = opfDoc.evaluateNodes("/package/manifest/item")

        // Build InternalItem for each spine entry
        val internalItems = spine.mapIndexed { index, itemId ->
            val item = items.find { it.attributes.getNamedItem("id").textContent == itemId }
                ?: error("item $itemId exists in itemref table, but doesn't exist in items table")
            val href = item.attributes.getNamedItem("href").textContent
            // Paths are joined onto the OPF directory to match the keys of the size maps: rootPath
            // "OEBPS" and href "ch1.xhtml" give "OEBPS/ch1.xhtml"; a missing key makes getValue
            // throw.
            InternalItem(index, itemId, sourceFileName = href, fullPath = if (rootPath.isEmpty()) href else "$rootPath/$href")
        }

        // The sum covers spine entries only and is a Double so the divisions below are fractional;
        // a zero total makes every bound NaN.
        val totalSymbols = internalItems.sumOf { manifestSizes.getValue(it.fullPath) }.toDouble()

        // Находим последний элемент, содержащийся в preview
        val lastPreviewItemIndex = internalItems
            .indexOfLast { (previewSizes?.get(it.fullPath) ?: 0L) > 0L }

        var totalSymbolsSeen = 0L
        val spineOffset = getSpineOffset(opfDoc)
        return internalItems.map { internalItem ->
            val size = manifestSizes.getValue(internalItem.fullPath)
            // Ranges are contiguous and cumulative: sizes 100 and 300 give 0.0..0.25 and
            // 0.25..1.0.
            val start = totalSymbolsSeen / totalSymbols
            totalSymbolsSeen += size
            val end = totalSymbolsSeen / totalSymbols

            // Items before the last previewed one count as fully previewed, later ones as not at
            // all, and the last one partly: preview 50 of size 200 gives 25.0. With a non-null map
            // but index -1, every item gets 0.0.
            val sampledItemPages = when {
                previewSizes == null -> 100.0
                internalItem.index < lastPreviewItemIndex -> 100.0
                internalItem.index > lastPreviewItemIndex -> 0.0
                else -> previewSizes.getValue(internalItem.fullPath) * 100.0 / size
            }

            // Every item shares the spine's offset as its first CFI step and uses its own spine
            // index as the second.
            Item(
                id = internalItem.itemId,
                progress = start..end,
                previewPercent = sampledItemPages,
                size = size,
                totalSymbols = useTextSymbolsCount.getValue(internalItem.fullPath),
                sourceFileName = internalItem.sourceFileName,
                cfiItem = createCfiItem(spineOffset, internalItem.index)
            )
        }
    }

    /**
     * Возвращает каталог OPF файла, указанного в контейнере.
     */
    private fun findOpfPath(container: Document): String {
        // Takes the full-path of the rootfile with the OPF media type and keeps its directory:
        // "OEBPS/content.opf" gives "OEBPS".
        val root = container.evaluateString(
            "/container/rootfiles/rootfile[@media-type='application/oebps-package+xml']/@full-path"
        )
        // A container path with no slash gives an empty directory.
        return root.substringBeforeLast('/', "")
    }

    /**
     * Парсит все метаданные книги.
     */
    suspend fun parse(metadata: RawBookMetadata): ParsedBookMetadata =
        withContext(Dispatchers.Default) {
            metadata.log()
            val documentUuid = metadata.documentUuid
            val rootPath = findOpfPath(metadata.container)
            val items = buildSpineItems(metadata.opf, rootPath, metadata.sizes.mapValues { it.value.toLong() },
                metadata.totalSymbols.mapValues { it.value.toLong() }, metadata.previewSizes?.mapValues { it.value.toLong() })
            val chapters = parseNavPoints(metadata.ncx, items)
            // isPreview is true whenever preview sizes were supplied, even if none of them is
            // positive.
            ParsedBookMetadata(
                documentUuid = documentUuid,
                rootPath = rootPath,
                items = items,
                chapters = chapters,
                isPreview = metadata.previewSizes != null
            )
        }

    /**
     * index is the entry's position in the spine, used for progress order, preview bounds and the
     * second CFI step.
     */
    private data class InternalItem(val index: Int, val itemId: String, val sourceFileName: String, val fullPath: String)

    companion object {
        /**
         * Only direct children with these names are read as nav entries and recursed into.
         */
        private val NAV_CONTAINER_TAGS = setOf("navPoint", "navList", "pageList")
    }
}
