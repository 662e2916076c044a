/*
 * Adds a book to the library by sending it to the use case for its concrete type (book, audiobook
 * or comicbook). Each use case gets the same privacy, child-library, state and parent uuid
 * settings, and the book it returns is passed back to the caller.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.childmode.repository.ChildModeRepository
import app.usecase2.AddBookUsecase
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCase
import com.lanvivan.core.domain.usecase.comicbook.AddComicbookUsecase
import com.lanvivan.core.model.ICard
import javax.inject.Inject

class AddBookInteractor @Inject constructor(
    private val addBookUsecase: AddBookUsecase,
    private val addAudiobookUsecase: AudiobookUseCase,
    private val addComicbookUsecase: AddComicbookUsecase,
    private val childModeRepository: ChildModeRepository
) {
    /**
     * The hidden default reads child mode at each call, so a book added in child mode goes to the
     * child library unless the caller says otherwise. Note that private is passed on as isHidden,
     * and hidden as isInChildLibrary.
     */
    suspend fun addToLibrary(
        book: Book,
        private: Boolean = false,
        hidden: Boolean = childModeRepository.isChildMode,
        state: ICard.State = ICard.State.PENDING,
        parentUuid: String? = null,
    ): Book {
        // With no else branch, these three subtypes must cover every Book, so a new subtype needs
        // its own branch here.
        return when (book) {
            is Book2 -> addBookUsecase.executeSuspend(
                book,
                isHidden = private,
                isInChildLibrary = hidden,
                state = state,
                fromBookshelfUuid = parentUuid,
            )
            is Audiobook -> addAudiobookUsecase.updateState(
                book, state, isHidden = private, isInChildLibrary = hidden, ownerUuid = parentUuid
            )
            is Comicbook -> addComicbookUsecase.addComicbookAwait(
                book,
                private, hidden,
                state,
                parentUuid,
                isAutoAdded = false
            )
        }
    }
}
