/*
 * Saves a new reading progress value on a comic book's card. The card is taken from the database
 * when present, otherwise from the comic book itself. Only progress changes, the current change
 * count is written back with it, and the result is a copy of the comic book with the updated card.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.CardMapper
import com.lanvivan.core.model.Comicbook

internal class ComicbookCardProgressSaver(
    private val repository: ComicbookRepository,
    private val comicbook: Comicbook,
    private val progress: Int,
) : () -> Comicbook {
    override fun invoke(): Comicbook {
        val cardWithComicbook = repository.localStore
            .getByIdWithCard(comicbook.uuid)
            .blockingGet()
        val localCard = CardMapper.toDomain(cardWithComicbook?.card())
            ?: comicbook.requireCard()!!
        val updatedCard = localCard.copy(progress = progress)
        Logger.debug("ComicbookRepositoryImpl") { "saveComicCardProgress(): saveBlocking progress locally: $updatedCard" }
        repository.cardLocalStore.saveBlocking(
            CardMapper.toEntity(
                card = updatedCard,
                changes = repository.cardLocalStore.getChangesCount(updatedCard.uuid)
            )
        )
        return comicbook.copy(card = updatedCard)
    }
}
