/*
 * Carries a non-null list of series models as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.SeriesModel

data class ListSeriesResult(
    val series: List<SeriesModel>
) : Result()
