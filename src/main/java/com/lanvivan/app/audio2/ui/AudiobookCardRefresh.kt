/*
 * Refreshes an audiobook's card: syncable books are synced through the sync use case, while others
 * get a card built from the player's position and speed, which is then sent as an AudiobookAdded
 * event.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard

internal suspend fun refreshAudiobookCard(
    book: Book,
    addingState: ICard.State?,
    asFavourite: Boolean?,
    model: Player2ViewModel,
) {
    if (book.isSyncable) {
        // When both values are null there is nothing to change, so no sync call is made.
        if (addingState != null || asFavourite != null) {
            model.audiobookSyncUseCase.sync(book, addingState, asFavourite)
        }
        return
    }

    val updatedBook = model.addAudiobookUsecase.getCard(
        book = book,
        state = addingState ?: ICard.State.PENDING,
        isFavourite = asFavourite ?: false,
        currentTime = model.audiobookPosition,
        speed = model.speedSource.speed.value.toFloat(),
    )
    model.sendEvent(Player2ViewModel.PlayerEvent.AudiobookAdded(updatedBook))
}
