package app.search

import com.yandex.messaging.internal.search.SearchItem

/**
 * The answer of a business search: the items found and the users the server warns about.
 */
class SearchResult(
    val items: List<SearchItem> = emptyList(),
    val warnings: List<SearchItem> = emptyList(),
)
