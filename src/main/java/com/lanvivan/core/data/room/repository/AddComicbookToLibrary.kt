/*
 * Adds a comic book to the local library unless a saved local copy already exists. It reads the
 * stored row with its card, maps it to the domain model and returns it unchanged when isSaved is
 * true; otherwise it attaches a fresh card to a copy of the comic book and writes both through the
 * comic book store and the card store.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.CardMapper
import com.lanvivan.core.data.mapper.toEntity
import com.lanvivan.core.data.mapper.comicbookToDomain
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Comicbook
import comics.ComicCard
import java.util.UUID

internal class AddComicbookToLibrary(
    private val repository: ComicbookRepository,
    private val comicbook: Comicbook,
    private val isEnabled: Boolean,
    private val state: ICard.State,
    private val source: String,
) : () -> Comicbook? {
    override fun invoke(): Comicbook? {
        val cardWithComicbook = repository.localStore
            .getByIdWithCard(comicbook.uuid)
            .blockingGet()
        val comicCard = cardWithComicbook?.let {it.comicbook().comicbookToDomain(it.card()) }
        // A stored row that is missing and one that is not saved both fall through to creating a
        // new card.
        return if (comicCard != null && comicCard.isSaved) {
            Logger.info("ComicbookRepositoryImpl") { "addComicbookToLibrary(): comicbook already is in DB: $comicCard" }
            comicCard
        } else {
            // Every new card starts with a random UUID, zero progress and zero timestamps; only
            // isEnabled and state come from the caller.
            val card = ComicCard(
                uuid = UUID.randomUUID().toString(),
                progress = 0,
                updatedAt = 0,
                createdAt = 0,
                finishedAt = 0,
                isEnabled = isEnabled,
                state = state,
                lastReadAt = 0,
            )
            val savedComicbook = comicbook.copy(card = card)
            Logger.info("ComicbookRepositoryImpl") { "addComicbookToLibrary(): saveBlocking new card: $card" }
            repository.localStore.saveBlocking(
                toEntity(savedComicbook).apply {
                    this.source = this@AddComicbookToLibrary.source
                }
            )
            repository.cardLocalStore.saveBlocking(
                CardMapper.toEntity(
                    card = card,
                    changes = 0,
                )
            )
            savedComicbook
        }
    }
}
