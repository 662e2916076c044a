/*
 * Builds a Series model from its fragment. Authors go through PersonMapper.toPersonBasic without
 * subscription data, and both the part and follower counts come from the items block.
 */
package app.mapper

import app.book.model.Series
import app.books2.SeriesFragment

object SeriesMapper {

    fun toSeries(series: SeriesFragment): Series =
        Series(
            uuid = series.uuid,
            title = series.name,
            authors = series.authors.map {
                PersonMapper.toPersonBasic(it.personFragment)
            },
            partsCount = series.items.total,
            followersCount = series.items.followersCount,
            cover = series.cover.coverFragment.toImage()
        )
}
