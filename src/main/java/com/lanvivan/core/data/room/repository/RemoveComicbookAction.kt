/*
 * Marks a comicbook as removed in the local card store and returns the comicbook with its local
 * state cleared. Invoking it blocks the calling thread on a database read.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.CardMapper
import com.lanvivan.core.model.Comicbook

internal class RemoveComicbookAction(
    private val repository: ComicbookRepository,
    private val comicbook: Comicbook,
) : () -> Comicbook {

    override fun invoke(): Comicbook {
        // Blocks until the stored row, which may be null, has been read.
        val cbWithCard = repository.localStore
            .getByIdWithCard(comicbook.uuid)
            .blockingGet()

        // Prefers the stored card and falls back to the comicbook's own card. If both are null,
        // this throws NullPointerException.
        val card = CardMapper.toCard(cbWithCard?.card) ?: comicbook.toComicCard()!!

        Logger.info(tag = "ComicbookRepositoryImpl") {
            "removeComicbookFromLibrary(): set REMOVED state locally"
        }
        // The current change count for this card is passed along as the modified state.
        repository.cardLocalStore.saveBlocking(
            comicbookEntity = CardMapper.toComicbookEntity(
                libraryCard = card,
                modifiedState = repository.cardLocalStore.getChangesCount(card.uuid),
                status = "removed",
            )
        )

        val diff = comicbook.copy(localState = null)
        return diff
    }
}
