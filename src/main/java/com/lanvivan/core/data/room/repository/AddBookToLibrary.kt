/*
 * Adds a book to the library via the repository unless its stored copy is already in the library,
 * in which case that stored copy is logged and returned unchanged.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard

internal class AddBookToLibrary(
  private val repository: BookRepository,
  private val book: Book,
  private val isPublic: Boolean,
  private val state: ICard.State,
  private val source: String?
) : () -> Book? {

  override fun invoke(): Book? {
    var savedBook = repository.findBookWithCard(book.uuid)
    // A stored book that is not in the library is saved just like a missing one.
    if (savedBook == null || !savedBook.isInLibrary()) {
      savedBook = repository.saveBookToLibrary(book, isPublic, state, source)
    } else {
      val priority = Logger.Priority.INFO
      if (priority.compareTo(Logger.getMinPriority()) >= 0) {
        Logger.log(priority, "BookRepositoryImpl",
            "addBookToLibrary(): book already is in DB: " + savedBook, null)
      }
    }

    return savedBook
  }
}
