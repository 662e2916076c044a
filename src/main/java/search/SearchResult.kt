/*
 * Holds one search hit: chapter title, snippet, cfi, range and progress.
 */
package search

import kotlin.ranges.IntRange

data class SearchResult(
    val chapterTitle: String,
    val textSnippet: String,
    val cfi: String,
    val range: IntRange,
    val progress: Int
)
