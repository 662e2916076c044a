/*
 * Data class wrapping one required book, without the Result supertype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookModel

data class BookResult(
    val book: BookModel
)
