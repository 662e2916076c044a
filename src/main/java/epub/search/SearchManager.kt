/*
 * Searches every content item of the book for the query as literal, case-insensitive text and
 * streams the results. Each item's HTML is parsed, and the text nodes under body are joined in
 * document order. Regex matches on that joined string are mapped back to their start and end text
 * nodes. Each match becomes a snippet with the match range inside it, a CFI range built by
 * CfiPathBuilder, the chapter title and a percent position. The flow runs on the IO dispatcher and
 * stops after 1000 results.
 */
package epub.search

import app.reader.book.Chapter
import app.reader.book.Item
import app.reader.book.ItemWithContent
import app.reader.book.ParsedBookMetadata
import com.lanvivan.feature.cfi.Cfi
import coroutines.Dispatchers
import epub.EpubManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import org.jsoup.nodes.Document
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import parse.HtmlParser
import search.SearchResult
import kotlin.math.roundToInt

internal class SearchManager(private val epubManager: EpubManager) {

    fun search(queryStr: String): Flow<SearchResult> {
        if (queryStr.isBlank()) {
            return emptyFlow()
        }
        // Escaping makes characters such as "." or "*" in the query match literally instead of
        // acting as regex syntax.
        val regex = Regex(Regex.escape(queryStr), setOf(RegexOption.IGNORE_CASE))
        return flow {
            val metadata = epubManager.getMetadata()
            val items = epubManager.getItemsWithContent()

            items.forEach {
                emitAll(searchChapter(it, metadata, regex))
            }

        }.flowOn(Dispatchers.IO).take(1000)
    }

    /**
     * The parsed Document is reused for the CFI paths, so they point into the same node tree the
     * matches came from. The title falls back to Chapter.EMPTY's when no chapter has this item's
     * id.
     */
    private fun searchChapter(item: ItemWithContent, metadata: ParsedBookMetadata, regex: Regex): Flow<SearchResult> =
        HtmlParser.parse(item.content)!!.let {
            findMatches(
                collectElements(it),
                regex
            ).asFlow().map { searchHit: SnippetWithNodes ->
                SearchResult(
                    metadata.chapters.find { chapter -> chapter.itemId == item.item.id }?.title
                        ?: Chapter.EMPTY.title,
                    searchHit.snippet,
                    buildCfi(item.item, it, searchHit),
                    searchHit.selectionRange,
                    computePercent(searchHit, item.item)
                )
            }
        }

    private fun buildCfi(item: Item, document: Document, hit: SnippetWithNodes): String {
        val start = CfiPathBuilder.buildPath(document, hit.startNode, hit.startOffset)
        // endOffset is the offset of the last matched character, so adding 1 puts the end point
        // just past the match.
        val end = CfiPathBuilder.buildPath(document, hit.endNode, hit.endOffset + 1)

        return Cfi(item.cfiItem, start, end).toString()
    }

    private fun Regex.match(text: String): Sequence<IntRange> =
        findAll(text).map(MatchResult::range)

    // translates position in item to percents
    private fun computePercent(hit: SnippetWithNodes, item: Item): Int {
        val minProgress = item.progress.start
        val maxProgress = item.progress.endInclusive

        // A match at 250 in 1000 characters, with item progress 0.2..0.4, gives 0.2 + 0.25 * 0.2 =
        // 0.25. That is returned as 25.
        val progress = minProgress + hit.progressInText.toDouble() / hit.itemText.length *
                (maxProgress - minProgress)

        return (progress * 100.0).roundToInt().coerceIn(1..100)
    }

    private fun findMatches(nodes: List<Node>, regex: Regex): List<SnippetWithNodes> {
        val text = StringBuilder()
        val elements = nodes.filterIsInstance<TextNode>()
        val offsets = run {
            var textLength = 0
            elements.map {
                val pair = it to textLength
                textLength += it.wholeText.length
                text.append(it.wholeText)
                pair
            }
        }

        return regex.match(text.toString()).map { match ->
            val (startNode, startNodeOffset) = offsets.last { it.second <= match.start }
            val (endNode, endNodeOffset) = offsets.last { it.second <= match.endInclusive }
            val (snippet, newRange) = snippet(match, text)

            SnippetWithNodes(
                startNode, match.first - startNodeOffset,
                endNode, match.last - endNodeOffset,
                snippet,
                newRange,
                match.first,
                text.toString()
            )
        }.toList()
    }

    /**
     * Keeps up to 50 characters on each side and adds "..." where text was cut. The range is then
     * shifted into snippet coordinates: match 100..104 gives start 50 and range 53..57.
     */
    private fun snippet(range: IntRange, text: CharSequence): Pair<String, IntRange> {
        val start = (range.first - 50).coerceAtLeast(0)
        val end = (range.last + 50).coerceAtMost(text.length - 1)
        val leadingDots = if (start == 0) "" else "..."
        val trailingDots = if (end == text.lastIndex) "" else "..."

        var startIndex = start
        // Both trims stop at the match, so matched characters are never removed.
        while (startIndex < range.first && text[startIndex].isWhitespace()) startIndex++
        var endIndex = end
        while (endIndex > range.last && text[endIndex].isWhitespace()) endIndex--

        return leadingDots + text.substring(startIndex..endIndex) + trailingDots to
            range.first - startIndex + leadingDots.length..range.last - startIndex + leadingDots.length
    }

    private fun collectElements(document: Document): List<Node> {
        val encounters = mutableListOf<Node>()
        val nodeCollector = object : NodeVisitor {
            override fun head(node: Node, depth: Int) {
                encounters += node
            }

            override fun tail(node: Node, depth: Int) {}
        }

        // The visitor records nodes in pre-order, so text nodes come in reading order.
        document.body().traverse(nodeCollector)
        return encounters
    }

    companion object
}
