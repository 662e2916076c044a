/*
 * Wraps one non-null SeriesModel as a Result subtype, with data-class equality.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.SeriesModel

data class SeriesResult(
    val series: SeriesModel
) : Result()
