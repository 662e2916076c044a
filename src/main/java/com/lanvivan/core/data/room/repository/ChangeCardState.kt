/*
 * Sets a new state and public flag on one book's library card, saves it locally with a blocking
 * write, and returns the book copied with that card.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.BookCardEntity
import com.lanvivan.core.data.mapper.EntityMapper
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import dao.BookCardEntities

internal class ChangeCardState(
  private val repository: BookRepository,
  private val book: Book,
  private val newState: ICard.State,
  private val isPublic: Boolean
) : () -> Book {

  override fun invoke(): Book {
    // blockingGet makes invoke wait on the local read.
    val bookCardRow = repository.bookStoreLocal.getByIdWithCard(
        book.uuid).blockingGet() as BookCardEntities.BookCardRow?
    val entities: BookCardEntity? = bookCardRow?.card
    // The stored card wins over the one carried by book, and if neither exists the !! throws
    // NullPointerException.
    val libraryCard: LibraryCard = EntityMapper.toLibraryCard(entities) ?: book.libraryCard!!

    // a card that becomes finished gets progress 99
    val state: Int = if (libraryCard.state != ICard.State.FINISHED && newState == ICard.State.FINISHED) {
      99
    } else {
      libraryCard.progress
    }

    val changedCard = libraryCard.copy(progress = state, state = newState, isPublic = isPublic)

    val priority = Logger.Priority.INFO
    if (priority.compareTo(Logger.getMinPriority()) >= 0) {
      Logger.log(priority, "BookRepositoryImpl",
          "changeLibraryCardState(): change state locally: " + changedCard, null)
    }

    // The current changes count from the store goes into the saved entity.
    repository.libraryCardStore.saveBlocking(
        EntityMapper.toCardEntity(changedCard,
            repository.libraryCardStore.getChangesCount(changedCard.uuid)))

    val savedBook = book.copy(libraryCard = changedCard)

    return savedBook
  }
}
