/*
 * Deprecated Result carrying an optional list of bookshelf models, null when omitted.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookshelfModel

@Deprecated("Use new SeriesResult")
data class OldSeriesResult(
    val series: List<BookshelfModel>? = null
) : Result()
