/*
 * Changes the enabled flag and state of a comic book's card and saves the card locally. It prefers
 * the card stored in the database and falls back to the card carried by the comic book. It writes
 * the card back with its current change count and returns a copy of the comic book holding the
 * updated card.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.CardMapper
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Comicbook

internal class ChangeComicCardState(
    private val repository: ComicbookRepository,
    private val comicbook: Comicbook,
    private val isEnabled: Boolean,
    private val state: ICard.State,
) : () -> Comicbook {
    override fun invoke(): Comicbook {
        val cardWithComicbook = repository.localStore
            .getByIdWithCard(comicbook.uuid)
            .blockingGet()
        val localCard = CardMapper.toDomain(cardWithComicbook?.card())
            ?: comicbook.requireCard()!!
        val updatedCard = localCard.copy(
            isEnabled = isEnabled,
            state = state,
        )
        Logger.info("ComicbookRepositoryImpl") { "changeComicCardState(): change state locally: $updatedCard" }
        repository.cardLocalStore.saveBlocking(
            CardMapper.toEntity(
                card = updatedCard,
                changes = repository.cardLocalStore.getChangesCount(updatedCard.uuid),
            )
        )
        return comicbook.copy(card = updatedCard)
    }
}
