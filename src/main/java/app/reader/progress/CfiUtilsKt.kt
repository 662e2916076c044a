/*
 * Converts and inspects CFI strings ending in a range of two "/2/4/N" paths, where N indexes
 * paragraphs at two slots each across an ordered list of blocks. toGlobalCfi and normalizeCfi move
 * N between a numbering summed over preceding blocks and one based on each block's
 * paragraphOffset. cfiPathOf and toSpineCfi build path steps from jsoup and OPF documents. The
 * Marker and CfiPosition overloads run the same functions on their cfi field and return a copy.
 */
package app.reader.progress

import app.marker3.Marker
import position.PositionStore.Position.CfiPosition
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.Block
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import java.util.regex.Pattern
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

/**
 * Returns the two-path range after a "/n/m!," spine prefix, or null when the whole string is not
 * that shape.
 */
fun extractRange(cfi: String): String? {
    val pattern = Pattern.compile("^/\\d+/(\\d+)!/?,(/2/4/(\\d+)[^ ]*,/2/4/(\\d+)[^ ]*)$")
    val matcher = pattern.matcher(cfi)
    return if (matcher.find()) matcher.group(2) else null
}

/**
 * Rewrites both range indexes from a numbering summed over all preceding blocks to one starting at
 * the itemId block's paragraphOffset, the inverse of normalizeCfi. With blocks of 3 and 2
 * paragraphs, the second at offset 5, precedingSize is 6 and offset is 10, so 8 becomes 12. A
 * block with itemId must exist.
 */
fun toGlobalCfi(cfi: String, blocks: List<Block>, itemId: String): String {
    // Anchored only at the end, so the range matches with or without a spine prefix.
    val pattern = Pattern.compile("(/2/4/(\\d+)[^ ]*,/2/4/(\\d+)[^ ]*)$")
    val matcher = pattern.matcher(cfi)
    require(matcher.find()) { "Wrong cfi format, cfi = $cfi" }

    val block = blocks.indexOfFirst { it.itemId == itemId }
    val precedingSize = (0 until block).sumOf { blocks[it].paragraphs.size * 2 }
    val offset = blocks[block].paragraphOffset * 2

    val first = matcher.group(2).toInt() - precedingSize + offset
    val second = matcher.group(3).toInt() - precedingSize + offset
    // Group 3 is replaced first because it lies after group 2, so group 2's start and end still
    // point at unchanged text.
    return cfi
        .replaceRange(matcher.start(3), matcher.end(3), second.toString())
        .replaceRange(matcher.start(2), matcher.end(2), first.toString())
}

fun CfiPosition.toGlobalCfi(blocks: List<Block>, itemId: String): CfiPosition {
    return copy(cfi = toGlobalCfi(this.cfi, blocks, itemId))
}

fun Marker.toGlobalCfi(blocks: List<Block>, itemId: String): Marker {
    return copy(cfi = toGlobalCfi(this.cfi, blocks, itemId))
}

fun cfiPathOf(document: Document, nodeBase: Node, offset: Int): String {
    // Element children get even indexes, the nodes between them odd ones
    fun getNodeIndex(parent: Node, node: Node): Int {
        // For children [text, element, element] this gives 1, 2 and 4; adjacent non-element nodes
        // share one odd index.
        var count = 1
        var childNode: Node? = parent.childNode(0)
        while (childNode != null) {
            if (count % 2 == 0) {
                count += 1
            }
            if (childNode is Element) {
                count += 1
            }
            if (childNode == node) {
                break
            }
            childNode = childNode.nextSibling()
        }

        return count
    }

    // Climbs from nodeBase to the document, prepending each level's index, so the result reads
    // root-first, for example "/4/2/3:10"; it stops early if a parent is missing.
    val stack = StringBuilder()
    var nodeToCalcIndex: Node = nodeBase
    while (nodeToCalcIndex != document) {
        val parent = nodeToCalcIndex.parent() ?: break
        val nodeIndex: Int = getNodeIndex(parent, nodeToCalcIndex)
        stack.insert(0, "/$nodeIndex")
        nodeToCalcIndex = parent
    }

    return stack.append(":$offset").toString()
}

/**
 * The first step is the spine element's even position among package's children and the second is
 * the matching itemref's even position in the spine. A spine that is the third child and an
 * itemref that comes first give "/6/2!,cfi". With no matching itemref the count is 0, so the
 * second step is 2.
 */
fun toSpineCfi(opf: org.w3c.dom.Document, cfi: String, itemId: String): String {
    val xPath: XPath = XPathFactory.newInstance().newXPath()
    // itemId is bound as an XPath variable instead of being pasted into the expression
    xPath.setXPathVariableResolver { name -> if (name.localPart == "itemId") itemId else null }
    val count = xPath.evaluate("count(/package/spine/preceding-sibling::*)", opf, XPathConstants.NUMBER) as Double
    val position = (count.toInt() + 1) * 2
    val count2 = xPath.evaluate("count(/package/spine//itemref[@idref=\$itemId]/preceding-sibling::*)", opf, XPathConstants.NUMBER) as Double
    val locationInChapter = (count2.toInt() + 1) * 2
    return "/$position/$locationInChapter!,$cfi"
}

/**
 * Matches the first range index against cumulative ranges counted from zero over all blocks,
 * ignoring itemId and paragraphOffset; throws IllegalArgumentException without a range. With sizes
 * 3 and 2, index 8 misses (0,6] and lands in (6,10].
 */
fun findBlockByCfi(cfi: String, blocks: List<Block>): Block? {
    val pattern = Pattern.compile("(/2/4/(\\d+)[^ ]*,/2/4/(\\d+)[^ ]*)$")
    val matcher = pattern.matcher(cfi)
    require(matcher.find()) { "Wrong cfi format: $cfi" }

    val nodeIndex = matcher.group(2).toInt()
    var blockStart = 0
    blocks.forEach { block ->
        val blockTitle = blockStart * 2
        val blockEndIndex = blockTitle + block.paragraphs.size * 2
        if (blockTitle < nodeIndex && nodeIndex <= blockEndIndex) {
            // This non-local return from the inline forEach ends the whole function.
            return block
        }
        blockStart += block.paragraphs.size
    }
    return null
}

fun CfiPosition.findBlockByCfi(blocks: List<Block>): Block? {
    return findBlockByCfi(this.cfi, blocks)
}

fun Marker.findBlockByCfi(blocks: List<Block>): Block? {
    return findBlockByCfi(this.cfi, blocks)
}

/**
 * Inverts toSpineCfi's second step: "/6/4!,..." gives 4 / 2 - 1 = 1. Returns null without a full
 * prefix.
 */
fun getSpineItemIndex(cfi: String): Int? {
    val pattern = Pattern.compile("^/\\d+/(\\d+)!/?,(/2/4/(\\d+)[^ ]*,/2/4/(\\d+)[^ ]*)$")
    val matcher = pattern.matcher(cfi)
    if (matcher.find()) {
        return matcher.group(1).toInt() / 2 - 1
    }
    return null
}

fun CfiPosition.getSpineItemIndex(): Int? {
    return getSpineItemIndex(this.cfi)
}

fun Marker.getSpineItemIndex(): Int? {
    return getSpineItemIndex(this.cfi)
}

/**
 * Each bound becomes the preceding blocks' sizes times two plus its distance past its block's
 * paragraphOffset*2, so 12 in the offset-5 block after a 3-paragraph block gives 6 + 2 = 8. Needs
 * the spine prefix; null if either bound is in no block of itemId.
 */
fun normalizeCfi(cfi: String, blocks: List<Block>, itemId: String): String? {
    val pattern = Pattern.compile("^/\\d+/(\\d+)!/?,(/2/4/(\\d+)[^ ]*,/2/4/(\\d+)[^ ]*)$")
    val matcher = pattern.matcher(cfi)
    if (!matcher.find()) {
        val priority = Logger.Priority.WARNING
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "CfiUtils.kt", "normalize(): matcher could not find pattern, cfi = $cfi", null)
        }
        return null
    }
    // Group 4 is the range's end and is rewritten first, so group 3's positions from the original
    // string still fit newCfi.
    val nodePositionFirst = matcher.group(4).toInt()
    val blockIndexFirst = blocks.indexOfBlock(
        itemId = itemId,
        nodePosition = nodePositionFirst,
    ).takeIf { it >= 0 }
    if (blockIndexFirst == null) {
        logBlockNotFound(
            blocks = blocks,
            cfi = cfi,
            itemId = itemId,
            nodePosition = nodePositionFirst,
            isFirst = false,
        )
    }
    val newCfi = blockIndexFirst?.let { block ->
        val index = blocks
            .take(block)
            .sumOf { it.paragraphs.size * 2 } + (nodePositionFirst - blocks[block].paragraphOffset * 2)
        cfi.replaceRange(matcher.start(4), matcher.end(4), index.toString())
    } ?: return null

    val nodePositionSecond = matcher.group(3).toInt()
    val blockIndexSecond = blocks.indexOfBlock(
        itemId = itemId,
        nodePosition = nodePositionSecond,
    ).takeIf { it >= 0 }
    if (blockIndexSecond == null) {
        logBlockNotFound(
            blocks = blocks,
            cfi = cfi,
            itemId = itemId,
            nodePosition = nodePositionSecond,
            isFirst = true,
        )
    }
    return blockIndexSecond?.let { block ->
        val index = blocks
            .take(block)
            .sumOf { it.paragraphs.size * 2 } + (nodePositionSecond - blocks[block].paragraphOffset * 2)
        newCfi.replaceRange(matcher.start(3), matcher.end(3), index.toString())
    }
}

/**
 * Normalizes and then drops the spine prefix; null when either step fails.
 */
fun CfiPosition.normalizeCfi(blocks: List<Block>, itemId: String): CfiPosition? {
    return normalizeCfi(this.cfi, blocks, itemId)
        ?.let { extractRange(it) }
        ?.let { copy(cfi = it) }
}

fun Marker.normalizeCfi(blocks: List<Block>, itemId: String): Marker? {
    return normalizeCfi(this.cfi, blocks, itemId)
        ?.let { extractRange(it) }
        ?.let { copy(cfi = it) }
}

private fun logBlockNotFound(
    blocks: List<Block>,
    cfi: String,
    itemId: String,
    nodePosition: Int,
    isFirst: Boolean,
) {
    // Each block's range uses the same (offset*2, offset*2+size*2] bounds as indexOfBlock.
    val blocksInfo = blocks.joinToString(
        transform = {
            "Block(" +
                "id = ${it.id}," +
                "itemId = ${it.itemId}," +
                "paragraph range = ${it.paragraphOffset * 2}..${it.paragraphOffset * 2 + it.paragraphs.size * 2}" +
                ")"
        }
    )
    val priority = Logger.Priority.WARNING
    if (priority >= Logger.minPriority) {
        Logger.log(
            priority,
            "CfiUtils.kt",
            "normalize(): could not find block by cfi,\n" +
                "cfi = $cfi\n" +
                "blocksInfo = $blocksInfo\n" +
                "nodePositionSecond = $nodePosition\n" +
                "itemId = $itemId,\n" +
                "isFirst = $isFirst",
            null,
        )
    }
}

/**
 * The lower bound is exclusive and the upper inclusive, so offset 5 with 2 paragraphs covers 12
 * and 14 but not 10.
 */
private fun List<Block>.indexOfBlock(itemId: String, nodePosition: Int): Int {
    return indexOfFirst {
        it.itemId == itemId &&
        (it.paragraphOffset * 2) < nodePosition &&
        nodePosition <= it.paragraphOffset * 2 + it.paragraphs.size * 2
    }
}

/**
 * Unlike extractRange, this returns the input unchanged instead of null when the prefix is absent.
 */
fun String.stripSpinePrefix(): String {
    val pattern = Pattern.compile("^/\\d+/(\\d+)!/?,(/2/4/(\\d+)[^ ]*,/2/4/(\\d+)[^ ]*)$")
    val matcher = pattern.matcher(this)
    return if (matcher.find()) matcher.group(2)!! else this
}

fun Marker.stripSpinePrefix(): Marker = copy(cfi = cfi.stripSpinePrefix())
