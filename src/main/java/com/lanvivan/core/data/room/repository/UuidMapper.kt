/*
 * Maps rows to their book uuids in the same order, one per row, into a list presized to the
 * input's size.
 */
package com.lanvivan.core.data.room.repository

import dao.BookCardEntities.BookCardRow

internal object UuidMapper : (List<BookCardRow>) -> List<String> {

  override fun invoke(it: List<BookCardRow>): List<String> {
    val destination = ArrayList<String>(it.size)
    for (row in it) {
      destination.add(row.book.uuid)
    }
    return destination
  }
}
