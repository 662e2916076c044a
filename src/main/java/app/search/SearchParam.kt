package app.search

import app.chat.search.RequestTimings

/**
 * Transient chats are always rejected, whatever the subclass decides.
 */
data class SearchParam(
    val searchFilter: SearchFilter2,
    val trace: RequestTimings
)
