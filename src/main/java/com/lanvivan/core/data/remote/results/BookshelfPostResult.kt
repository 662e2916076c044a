/*
 * Data class extending Result that holds an optional bookshelf post, null by default.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookshelfPostModel

data class BookshelfPostResult(
    val post: BookshelfPostModel? = null
) : Result()
