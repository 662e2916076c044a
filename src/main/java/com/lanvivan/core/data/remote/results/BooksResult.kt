/*
 * Data class extending Result that holds an optional list of books, null by default.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookModel

data class BooksResult(
    val books: List<BookModel>? = null
) : Result()
