package app.search

import app.chat.search.RequestTimings

/**
 * What one global search runs with: the filter its results must pass and the request timings.
 */
data class SearchParam(
    val searchFilter: SearchFilter2,
    val trace: RequestTimings
)
