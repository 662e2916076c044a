/*
 * Data class extending Result that holds an optional bookshelf, null when omitted.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookshelfModel

data class BookshelfResult(
    val bookshelf: BookshelfModel? = null
) : Result()
