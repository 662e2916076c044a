package com.lanvivan.core.domain.usecase.mixedbooks

import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.ICard
import rx.Single

/**
 * Adds a book of any kind (text, audio, comic) to the user's library, by the use case of its kind,
 * and emits the book as stored, with its library card.
 */
interface AddToLibraryUsecase {

    /**
     * The card starts in [state], hidden from others when [isHidden], in the child library when
     * [isInChildLibrary]; [fromBookshelfUuid] names the bookshelf the book was added from, if any.
     */
    fun <T : IBook> execute(
        book: T,
        state: ICard.State = ICard.State.PENDING,
        isHidden: Boolean = false,
        isInChildLibrary: Boolean = false,
        fromBookshelfUuid: String? = null,
    ): Single<T>
}
