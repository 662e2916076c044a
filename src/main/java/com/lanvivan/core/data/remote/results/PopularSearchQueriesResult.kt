/*
 * Carries one non-null PopularSearchQueriesModel as a Result subtype, with data-class equality.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.PopularSearchQueriesModel

data class PopularSearchQueriesResult(
    val popularSearches: PopularSearchQueriesModel
) : Result()
