/*
 * Holds a non-null list of SeriesPartModel parts as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.SeriesPartModel

data class SeriesIssuesResult(
    val parts: List<SeriesPartModel>
) : Result()
