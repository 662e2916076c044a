/*
 * Groups optional book, audiobook and series lists under Result; each defaults to null when
 * omitted from the constructor, so callers must null-check.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.SeriesModel

data class VariantsResult(
    val books: List<BookModel>? = null,
    val audiobooks: List<AudiobookModel>? = null,
    val series: List<SeriesModel>? = null
) : Result()
