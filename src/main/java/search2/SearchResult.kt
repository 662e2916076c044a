/*
 * Holds one search hit: the chapter title, a snippet, the resolved location, the match's range
 * within the snippet and a 1–100 progress value.
 */
package search2

/**
 * Two results are equal only when all five fields are equal, and hashCode combines the same
 * fields, so equal results hash alike.
 */
class SearchResult(
  val chapterTitle: String,
  val textSnippet: String,
  val cfi: String,
  val range: IntRange,
  val progress: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchResult) return false

    if (chapterTitle != other.chapterTitle) return false
    if (textSnippet != other.textSnippet) return false
    if (cfi != other.cfi) return false
    if (range != other.range) return false
    if (progress != other.progress) return false

    return true
  }

  override fun hashCode(): Int {
    var result = chapterTitle.hashCode()
    result = 31 * result + textSnippet.hashCode()
    result = 31 * result + cfi.hashCode()
    result = 31 * result + range.hashCode()
    result = 31 * result + progress.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchResult(chapterTitle=$chapterTitle, textSnippet=$textSnippet, cfi=$cfi, range=$range, progress=$progress)"
  }
}
