/*
 * Wraps an optional list of bookshelves, null unless given, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookshelfModel

data class BookshelvesResult(
    val bookshelves: List<BookshelfModel>? = null
) : Result()
