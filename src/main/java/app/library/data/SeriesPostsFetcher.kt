/*
 * Fetches one page of a series' parts over GraphQL. fetchSeriesPosts translates the post order
 * into the series order, sends the cursor, order and caller-chosen step as optional fields, maps
 * each usable entry through toResource, and returns the parts with the server's next cursor in a
 * SeriesPartList.
 */
package app.library.data

import app.graphql.GraphQlClient
import app.book.model.SeriesPart
import app.graphql.input.SeriesItemsParamsInput
import app.mapper.toResource
import app.queries.SeriesPartsQuery
import com.apollographql.apollo3.api.Optional
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.graphql.schema.type.SeriesOrder
import sync.progress2.Cursor2
import javax.inject.Inject

class SeriesPostsFetcher @Inject constructor(
    private val client: GraphQlClient
) {
    suspend fun fetchSeriesPosts(
        uuid: String,
        order: PostsOrder,
        cursor: Cursor2,
        step: Int
    ): SeriesPartList {
        val query = SeriesPartsQuery(
            uuid = uuid,
            params = SeriesItemsParamsInput(
                cursor = Optional.presentIfNotNull(cursor.value),
                order = Optional.presentIfNotNull(order.toSeriesOrder()),
                step = Optional.presentIfNotNull(step)
            )
        )
        val response = client.query(query).execute()
        val data = response.dataAssertNoErrors
        val series = data.series
        val items = series?.items?.page.orEmpty().mapNotNull {
            // Entries that are null or lack a series item fragment are dropped, so a page can hold
            // fewer than step parts.
            it?.seriesItemFragment?.toResource()
        }
        // When the series is missing, the cursor is read from null.
        val nextCursor = Cursor2.fromString(series?.items?.cursor)
        return SeriesPartList(items, nextCursor)
    }

    private fun PostsOrder.toSeriesOrder(): SeriesOrder = when (this) {
        // Newest-first creation order maps to DESCENDING, and oldest-first to ASCENDING.
        PostsOrder.CREATION_DESC -> SeriesOrder.DESCENDING
        PostsOrder.CREATION_ASC -> SeriesOrder.ASCENDING
    }
}

/**
 * One page of series parts, with the cursor of the page after it.
 */
data class SeriesPartList(
    val items: List<SeriesPart>,
    val cursor: Cursor2
)
