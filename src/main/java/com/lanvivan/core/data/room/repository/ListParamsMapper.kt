/*
 * Converts list parameters between SeriesRepository.Params and SeriesParams field by field,
 * matching kind by enum constant name.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.model.series.SeriesListKind
import app.series.params.SeriesParams

/**
 * valueOf throws IllegalArgumentException if a kind name has no same-named constant on the other
 * side.
 */
fun SeriesRepository.Params.toSeriesListParams(): SeriesParams {
    return SeriesParams(
        kind = SeriesListKind.valueOf(kind.name),
        login = login,
        searchQuery = searchQuery,
        authorUuid = authorUuid,
        role = role,
        url = url
    )
}

fun SeriesParams.toListParams(): SeriesRepository.Params {
    return SeriesRepository.Params(
        kind = SeriesRepository.ListKind.valueOf(kind.name),
        login = login,
        searchQuery = searchQuery,
        authorUuid = authorUuid,
        role = role,
        url = url
    )
}
