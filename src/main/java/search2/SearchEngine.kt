/*
 * Runs a literal, case-insensitive text search over every stored item of the document and turns
 * each hit into a SearchResult. search loads the chapters and item ids once, and searchItems
 * streams the items through searchInItem. For each item, the HTML is parsed and its nodes
 * collected, then findMatches joins the text nodes into one string and runs the regex over it.
 * toSearchResult then builds a CFI range, resolves it to a location, finds the chapter title and
 * scales the hit's position into the item's progress range.
 */
package search2

import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.ItemStorageRxCompat
import com.lanvivan.reader.book.model.epub.EpubSource
import parse.HtmlParser
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.zipWith
import app.layout.model.Item2
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import reader.cfiPathOf
import app.toc.Chapter
import kotlin.math.roundToInt
import org.jsoup.nodes.Document as HtmlDocument

internal class SearchEngine(
  private val document: Document,
) {

  private val epubSource: EpubSource = document.epubSource
  private val itemStorage = document.itemStorage

  fun search(queryStr: String): Flowable<SearchResult> {
    // A blank query returns no results, so an empty or whitespace-only pattern never matches
    // everywhere.
    if (queryStr.isBlank()) return Flowable.empty()
    // Escaping makes the query literal text, so "a.b" matches only that exact string and not
    // "axb".
    val regex = Regex(
      pattern = Regex.escape(queryStr),
      options = setOf(RegexOption.IGNORE_CASE)
    )
    // The chapter list and item ids are zipped together, so every item's search shares one chapter
    // list. take(1_000) stops after 1000 results and cancels the rest of the upstream.
    return document.resourceProvider
      .loadChapters()
      .zipWith(ItemStorageRxCompat
          .itemIds(itemStorage = itemStorage)
      )
      .flatMapPublisher { (chapters, itemIds) -> searchItems(regex, chapters, itemIds) }
      .take(1_000)
  }

  /**
   * BUFFER keeps items that arrive faster than the per-item searches consume them, instead of
   * dropping them.
   */
  private fun searchItems(regex: Regex, chapters: List<Chapter>, itemIds: List<String>) =
    itemStorage
      .observeItems(ids = itemIds)
      .toFlowable(BackpressureStrategy.BUFFER)
      .flatMap { item ->
        searchInItem(item, chapters, regex)
      }

  private fun searchInItem(item: Item2, chapters: List<Chapter>, regex: Regex): Flowable<SearchResult> {
    // Throws if the parser returns null for an item's content.
    val htmlDocument = HtmlParser.parse(item.content)!!
    val nodes = collectNodes(htmlDocument)
    val matches = findMatches(nodes, regex)
    return Flowable.fromIterable(matches).map { match ->
      toSearchResult(htmlDocument, item, chapters, match)
    }
  }

  private fun collectNodes(htmlDocument: HtmlDocument): MutableList<Any> {
    val nodes = ArrayList<Any>()
    htmlDocument.J0().traverse(NodeCollector(nodes))
    return nodes
  }

  private class NodeCollector(private val nodes: MutableList<Any>) : NodeVisitor {
    override fun a(node: Node, depth: Int) {}

    override fun b(node: Node, depth: Int) {
      nodes.add(node)
    }
  }

  private fun toSearchResult(htmlDocument: HtmlDocument, item: Item2, chapters: List<Chapter>, match: SnippetWithNodes): SearchResult {
    val cfi = cfiRange(htmlDocument, snippetWithNodes = match)
    // Blocks the calling thread for each match until the page for its CFI is loaded.
    val location = epubSource.loadPageByCfi(itemId = item.id, cfi = cfi).blockingGet()
    // An item with no chapter of the same itemId falls back to Chapter.empty's title.
    val chapter = chapters.firstOrNull { it.itemId == item.id }
        ?: Chapter.empty
    val progress = computeProgress(match, item)
    return SearchResult(
      chapterTitle = chapter.title,
      textSnippet = match.snippet,
      cfi = location!!,
      range = match.selectionRange,
      progress = progress
    )
  }

  /**
   * Example: progressInText 250 in a 1000-character text is 0.25, and with item.progress 0.2..0.6
   * this gives 0.25*0.4+0.2 = 0.3, so the result is 30. The coercion keeps the value in 1..100, so
   * a hit at the very start reports 1, not 0.
   */
  private fun computeProgress(match: SnippetWithNodes, item: Item2) =
    ((match.progressInText / match.itemText.length.toDouble() * (item.progress.endInclusive - item.progress.start) + item.progress.start) * 100)
      .roundToInt()
      .coerceIn(1..100)

  private fun findMatches(nodes: List<Any>, regex: Regex): List<SnippetWithNodes> {
    val textBuilder = StringBuilder()
    // Each text node paired with its start offset in the concatenated item text
    val textBounds = nodes
      .filterIsInstance<TextNode>()
      .map { node -> node to textBuilder.length.also { textBuilder.append(node.b0()) } }
    val itemText = textBuilder.toString()
    return regex.findAll(itemText)
      .map { it.range }
      .toList()
      .map { match ->
        val start = textBounds.last { it.second <= match.first }
        val end = textBounds.last { it.second <= match.last }
        val (snippet, selectionRange) = extractSnippet(match, textBuilder)
        SnippetWithNodes(
          startNode = start.first,
          startOffset = match.first - start.second,
          endNode = end.first,
          endOffset = match.last - end.second,
          progressInText = match.first,
          itemText = itemText,
          snippet = snippet,
          selectionRange = selectionRange
        )
      }
  }

  /**
   * match.last is inclusive, so the +1 makes the range end just after the last matched character.
   */
  private fun cfiRange(htmlDocument: HtmlDocument, snippetWithNodes: SnippetWithNodes) =
    cfiPathOf(
      document = htmlDocument,
      node = snippetWithNodes.startNode,
      offset = snippetWithNodes.startOffset
    ) + "," + cfiPathOf(
      document = htmlDocument,
      node = snippetWithNodes.endNode,
      offset = snippetWithNodes.endOffset + 1
    )

  /**
   * Example: with a 200-character text and match 100..104, the window is 50..154, gets "..." on
   * both sides, and gives selection 53..57. Trimming whitespace moves only the outer edges and
   * never enters the match. The ellipsis choice is made before trimming.
   */
  private fun extractSnippet(range: IntRange, text: CharSequence): Pair<String, IntRange> {
    val snippetLength = 50
    var snippetStart = (range.first - snippetLength).coerceAtLeast(0)
    var snippetEnd = (range.last + snippetLength).coerceAtMost(text.length - 1)

    val snippetPrefix = if (snippetStart == 0) "" else "..."
    val snippetSuffix = if (snippetEnd == text.length - 1) "" else "..."

    while (snippetStart < range.first && text[snippetStart].isWhitespace()) {
      snippetStart++
    }

    while (snippetEnd > range.last && text[snippetEnd].isWhitespace()) {
      snippetEnd--
    }

    val snippet = snippetPrefix + text
      .substring(range = snippetStart..snippetEnd) +
      snippetSuffix
    val selectionRange = (range.first - snippetStart + snippetPrefix.length)..(range.last - snippetStart + snippetPrefix.length)

    return snippet to selectionRange
  }
}
