/*
 * Changes a book's state, privacy and child-library visibility on the IO dispatcher, sending
 * audiobooks, books and comicbooks to separate use cases. Any null argument falls back to the
 * value on the book's card. The Book2 and comicbook use cases return Rx singles, which are adapted
 * and awaited.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.childmode.repository.ChildModeRepository
import rxinterop.RxSingleAdapter
import app.usecase2.ChangeBookStateUsecase
import com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase
import com.lanvivan.core.domain.usecase.comicbook.ChangeComicbookStateUsecase
import com.lanvivan.core.model.ICard
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class ChangeBookStateInteractor @Inject constructor(
    private val changeBookStateUsecase: ChangeBookStateUsecase,
    private val changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
    private val changeComicbookStateUsecase: ChangeComicbookStateUsecase,
    private val childModeRepository: ChildModeRepository
) {
    /**
     * A null state, private or hidden keeps the card's current value, and a null hidden falls back
     * to isArchived. Since hidden defaults to the current child mode, only an explicit null keeps
     * it unchanged. Each fallback needs book.card to be non-null, or a NullPointerException is
     * thrown.
     */
    suspend fun changeState(
        book: Book,
        state: ICard.State? = null,
        private: Boolean? = null,
        hidden: Boolean? = childModeRepository.isChildMode
    ): Book = withContext(Dispatchers.IO) {
        // Argument order differs by use case: the audiobook call takes state first, the other two
        // take it last.
        when (book) {
            is Audiobook -> changeAudiobookStateUsecase.updateVisibility(
                book,
                state ?: book.card!!.state,
                private ?: book.card!!.isPrivate,
                hidden ?: book.card!!.isArchived
            )
            is Book2 -> RxSingleAdapter.adapt(
                changeBookStateUsecase.changeState(
                    book,
                    private ?: book.card!!.isPrivate,
                    hidden ?: book.card!!.isArchived,
                    state ?: book.card!!.state
                )
            ).await()
            is Comicbook -> RxSingleAdapter.adapt(
                changeComicbookStateUsecase.changeComicbookState(
                    book,
                    private ?: book.card!!.isPrivate,
                    hidden ?: book.card!!.isArchived,
                    state ?: book.card!!.state
                )
            ).await()
        }
    }
}
