/*
 * One match: start and end text nodes with offsets, the snippet and its highlight range, and the
 * match's position in the joined text.
 */
package epub.search

import org.jsoup.nodes.TextNode

internal data class SnippetWithNodes(
    val startNode: TextNode,
    val startOffset: Int,
    val endNode: TextNode,
    val endOffset: Int,
    val snippet: String,
    val selectionRange: IntRange,
    val progressInText: Int,
    val itemText: String
)
