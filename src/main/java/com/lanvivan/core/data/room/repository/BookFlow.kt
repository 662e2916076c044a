package com.lanvivan.core.data.room.repository

import com.lanvivan.core.model.Book
import dao.BookCardEntities.BookCardRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each [BookCardRow] of the upstream flow to a [Book], or `null` when the row or its book is missing. */
class BookFlow(private val upstream: Flow<BookCardRow?>) : Flow<Book?> {

  /**
   * Each upstream value is mapped in place, so nulls pass through as null books rather than being
   * skipped.
   */
  override suspend fun collect(collector: FlowCollector<Book?>) {
    upstream.collect(BookEntityCollector(collector))
  }
}
