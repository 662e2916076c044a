/*
 * Records reading progress for an episode and its serial together. For each, the locally stored
 * card is loaded and its position fields are overwritten from the given progress card; when
 * nothing is stored, the given card is used whole. Both cards are written in one blocking save,
 * and the episode book is returned with its new card.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.EntityMapper.toEntity
import com.lanvivan.core.data.mapper.EntityMapper.toLibraryCard
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.LibraryCard

internal class SaveLibraryCardPairLambda(
    private val repository: BookRepository,
    private val book: Book,
    private val progress: LibraryCard,
    private val serialBook: Book,
    private val serialProgress: LibraryCard,
) : () -> Book {
    override fun invoke(): Book {
        val bookEntity = BookRepository.getBookStoreLocal(repository).getByIdWithCard(book.uuid).blockingGet()
        val libraryCardEntity = bookEntity?.card()

        // Only progress, lastUpdate, readingTime, chapter, position and cfi come from the input;
        // the stored state and all other fields are kept.
        val newLibraryCard = libraryCardEntity.toLibraryCard()?.copy(
            progress = progress.progress,
            lastUpdate = progress.lastUpdate,
            readingTime = progress.readingTime,
            chapter = progress.chapter,
            position = progress.position,
            cfi = progress.cfi,
        ) ?: progress

        val bookEntity2 = BookRepository.getBookStoreLocal(repository).getByIdWithCard(serialBook.uuid).blockingGet()
        val libraryCardEntity2 = bookEntity2?.card()

        // Same merge as for the episode, plus serialUuid and serialPosition taken from the serial
        // progress.
        val newLibraryCard2 = libraryCardEntity2.toLibraryCard()?.copy(
            progress = serialProgress.progress,
            lastUpdate = serialProgress.lastUpdate,
            readingTime = serialProgress.readingTime,
            chapter = serialProgress.chapter,
            position = serialProgress.position,
            cfi = serialProgress.cfi,
            serialUuid = serialProgress.serialUuid,
            serialPosition = serialProgress.serialPosition,
        ) ?: serialProgress
        Logger.d("BookRepositoryImpl") { "saveLibraryCardProgress(): saveBlocking progress for episode locally: $newLibraryCard" }
        Logger.d("BookRepositoryImpl") { "saveLibraryCardProgress(): saveBlocking progress for serial locally: $newLibraryCard2" }
        // Each entity gets the store's current change count for its own uuid before the single
        // save.
        BookRepository.getLibraryCardStore(repository).saveBlocking(
            listOf(
                newLibraryCard.toEntity(
                    BookRepository.getLibraryCardStore(repository).getChangesCount(newLibraryCard.uuid),
                ),
                newLibraryCard2.toEntity(BookRepository.getLibraryCardStore(repository).getChangesCount(newLibraryCard2.uuid)),
            ),
        )

        // The serial card is saved but not part of the returned book.
        return book.copy(libraryCard = newLibraryCard)
    }
}
