/*
 * Converts each book-card row emitted upstream into a domain Book via bookToDomain and forwards it
 * to the downstream collector.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.mapper.bookToDomain
import com.lanvivan.core.model.Book
import dao.BookCardEntities.BookCardRow
import kotlinx.coroutines.flow.FlowCollector

class BookEntityCollector(private val downstream: FlowCollector<Book?>) : FlowCollector<BookCardRow?> {

  override suspend fun emit(value: BookCardRow?) {
    val entity: BookEntity? = value?.book
    // A null row and a row without a book both become a null emission.
    val book: Book? = if (value == null || entity == null) {
      null
    } else {
      bookToDomain(entity, value.card)
    }
    downstream.emit(book)
  }
}
