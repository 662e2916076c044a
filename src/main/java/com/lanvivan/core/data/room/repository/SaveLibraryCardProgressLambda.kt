/*
 * Saves new reading progress for one book: its stored library card, if any, is loaded, its
 * position fields are replaced from the given card, the result is written back in a blocking save,
 * and the book is returned carrying that card.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.EntityMapper.toEntity
import com.lanvivan.core.data.mapper.EntityMapper.toLibraryCard
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.LibraryCard

internal class SaveLibraryCardProgressLambda(
    private val repository: BookRepository,
    private val book: Book,
    private val progress: LibraryCard,
) : () -> Book {
    override fun invoke(): Book {
        val bookEntity = BookRepository.getBookStoreLocal(repository).getByIdWithCard(book.uuid).blockingGet()
        val libraryCardEntity = bookEntity?.card()

        // With no stored card, the given progress card is saved whole, including its state and
        // every other field.
        val newLibraryCard = libraryCardEntity.toLibraryCard()?.copy(
            progress = progress.progress,
            lastUpdate = progress.lastUpdate,
            readingTime = progress.readingTime,
            chapter = progress.chapter,
            position = progress.position,
            cfi = progress.cfi,
        ) ?: progress
        Logger.d("BookRepositoryImpl") { "saveLibraryCardProgress(): saveBlocking progress locally: $newLibraryCard" }

        // Read once so that the saved entity and the sync log line show the same count.
        val changesCount = BookRepository.getLibraryCardStore(repository).getChangesCount(newLibraryCard.uuid)

        BookRepository.getLibraryCardStore(repository).saveBlocking(newLibraryCard.toEntity(changesCount))
        Logger.d("SYNC_TAG") { "save local progress: book ${book.title}, progress ${newLibraryCard.progress}, cfi ${newLibraryCard.cfi}, changesCount $changesCount" }

        return book.copy(libraryCard = newLibraryCard)
    }
}
