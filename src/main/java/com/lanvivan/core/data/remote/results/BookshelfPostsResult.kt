/*
 * Data class extending Result that holds an optional list of bookshelf posts, null by default.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookshelfPostModel

data class BookshelfPostsResult(
    val posts: List<BookshelfPostModel>? = null
) : Result()
