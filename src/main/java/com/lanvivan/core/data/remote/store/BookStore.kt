/*
 * Holds a BookRestApi for book-related remote calls but defines no methods.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.rest.BookRestApi

class BookStore(
    private val bookApi: BookRestApi,
) {
}
