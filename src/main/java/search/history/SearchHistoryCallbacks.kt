/*
 * Holds the click handlers the search history screen forwards; every handler defaults to a no-op.
 */
package search.history

import com.lanvivan.core.ui.compose.components.snippets.list.SnippetListCallbacks

data class SearchHistoryCallbacks(
    val onRequestClick: (value: String, index: Int) -> Unit = { _, _ -> },
    val snippetListCallbacks: SnippetListCallbacks = SnippetListCallbacks(),
    val onClearSearchHistoryClick: () -> Unit = {},
)
