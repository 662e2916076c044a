/*
 * Maps a popular search query model to its domain form by position.
 */
package app.mapper2

import com.lanvivan.core.data.remote.model.PopularSearchQueryModel
import app.book.model.PopularSearchQuery

fun PopularSearchQueryModel.toPopularSearchQuery() = PopularSearchQuery(title, url, deeplink)
