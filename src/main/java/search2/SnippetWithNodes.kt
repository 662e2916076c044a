/*
 * Carries one match inside an item, as the jsoup text nodes and offsets at its start and end plus
 * the snippet data that SearchEngine needs to build a SearchResult.
 */
package search2

import org.jsoup.nodes.TextNode

/**
 * startOffset and endOffset are positions inside their own nodes, and endOffset points at the last
 * matched character. progressInText is the match start within itemText.
 */
internal class SnippetWithNodes(
  val startNode: TextNode,
  val startOffset: Int,
  val endNode: TextNode,
  val endOffset: Int,
  val snippet: String,
  val selectionRange: IntRange,
  val progressInText: Int,
  val itemText: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnippetWithNodes) return false

    if (startNode != other.startNode) return false
    if (startOffset != other.startOffset) return false
    if (endNode != other.endNode) return false
    if (endOffset != other.endOffset) return false
    if (snippet != other.snippet) return false
    if (selectionRange != other.selectionRange) return false
    if (progressInText != other.progressInText) return false
    if (itemText != other.itemText) return false

    return true
  }

  /**
   * The hash covers the whole itemText, so every call walks the full item string.
   */
  override fun hashCode(): Int {
    var result = startNode.hashCode()
    result = 31 * result + startOffset
    result = 31 * result + endNode.hashCode()
    result = 31 * result + endOffset
    result = 31 * result + snippet.hashCode()
    result = 31 * result + selectionRange.hashCode()
    result = 31 * result + progressInText
    result = 31 * result + itemText.hashCode()
    return result
  }

  override fun toString(): String {
    return "SnippetWithNodes(startNode=$startNode, startOffset=$startOffset, endNode=$endNode, endOffset=$endOffset, snippet=$snippet, selectionRange=$selectionRange, progressInText=$progressInText, itemText=$itemText)"
  }
}
