/*
 * Builds a domain Book from a stored row by passing its book part and its joined card part to
 * bookToDomain.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.bookToDomain
import com.lanvivan.core.model.Book
import dao.BookCardEntities

internal object EntityToBookMapper : (BookCardEntities.BookCardRow) -> Book {
    override fun invoke(it: BookCardEntities.BookCardRow) = bookToDomain(it.book(), it.card())
}
