/*
 * Marks a book as removed through the repository, and for a serial first collects removal entities
 * for the library cards of all its locally stored episodes.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.mapper.EntityMapper.toEntity
import com.lanvivan.core.data.mapper.EntityMapper.toLibraryCard
import com.lanvivan.core.model.Book

internal class SerialEpisodesLambda(private val book: Book, private val repository: BookRepository) : () -> Book {
    override fun invoke(): Book {
        val libraryCards = ArrayList<LibraryCardEntity>()

        // Only the exact type string "serial" triggers collection; any other book passes an empty
        // list.
        if (book.type == "serial") {
            BookRepository.getBookStoreLocal(repository).getEpisodesByParentUuid(book.uuid).blockingGet().forEach {
                // Episodes without a card are skipped.
                it.card().toLibraryCard()?.let { card ->
                    libraryCards.add(
                        card.toEntity(
                            BookRepository.getLibraryCardStore(repository).getChangesCount(card.uuid),
                            action = "removed",
                        ),
                    )
                }
            }
        }

        // The episode entities are handed over together with the book in one call.
        return BookRepository.markBookRemovedBridge(repository, book, libraryCards)
    }
}
