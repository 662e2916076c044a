/*
 * Sets one reading state and reading flag on a book's library card and on the cards of every book
 * in a list, then saves all those cards in one blocking write. Each card starts from the locally
 * stored copy when there is one, otherwise from the card the Book carries.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.EntityMapper.toEntity
import com.lanvivan.core.data.mapper.EntityMapper.toLibraryCard
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard.State

internal class ProgressUpdateLambda(
    private val repository: BookRepository,
    private val book: Book,
    private val state: State,
    private val isReadingAsInt: Boolean,
    private val books: List<Book>,
) : () -> Book {
    override fun invoke(): Book {
        val bookEntity = BookRepository.getBookStoreLocal(repository).getByIdWithCard(book.uuid).blockingGet()
        val libraryCardEntity = bookEntity?.card()
        // With no stored card and no card on the Book, the !! throws a NullPointerException.
        val currentLibraryCard = libraryCardEntity.toLibraryCard() ?: book.libraryCard!!

        // Moving into FINISHED from any other state sets progress to 99, so a card at 40 becomes
        // FINISHED at 99; a card already FINISHED keeps its progress.
        val libraryCard = currentLibraryCard.copy(
            progress = if (currentLibraryCard.state != State.FINISHED && state == State.FINISHED) 99 else currentLibraryCard.progress,
            state = state,
            isReading = isReadingAsInt,
        )
        // The entity is stamped with the store's current change count for this card's uuid.
        val entity = libraryCard.toEntity(BookRepository.getLibraryCardStore(repository).getChangesCount(libraryCard.uuid))
        // Each listed book gets the same fallback and the same 99 rule as the main card.
        val entities = books.map {
            val oldBookEntity = BookRepository.getBookStoreLocal(repository).getByIdWithCard(it.uuid).blockingGet()
            val oldLibraryCardEntity = oldBookEntity?.card()
            val oldLibraryCard = oldLibraryCardEntity.toLibraryCard() ?: it.libraryCard!!
            oldLibraryCard.copy(
                progress = if (oldLibraryCard.state != State.FINISHED && state == State.FINISHED) 99 else oldLibraryCard.progress,
                state = state,
                isReading = isReadingAsInt,
            ).toEntity(BookRepository.getLibraryCardStore(repository).getChangesCount(oldLibraryCard.uuid))
        }
        // The main card is appended after the listed books' cards, and all are written in one
        // call.
        BookRepository.getLibraryCardStore(repository).saveBlocking(entities + entity)

        // Only the main book is returned with its new card; the listed books are saved but not
        // returned.
        return book.copy(libraryCard = libraryCard)
    }
}
