/*
 * Search response as a Result whose search payload may be null.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.SearchModel

data class SearchResult(
    val search: SearchModel? = null,
) : Result()
