/*
 * Holds one search's results in three groups, plus optional timings that can be set later.
 */
package app.search

import app.chat.search.RequestTimings

class SearchResults(
    val localUserAndChats: List<Any>,

    val globalUserAndChats: List<Any>,

    val chatMessages: List<Any>,

    var trace: RequestTimings? = null
)
