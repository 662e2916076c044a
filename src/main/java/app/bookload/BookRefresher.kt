package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.usecase2.GetBooksUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import javax.inject.Inject

class BookRefresher @Inject constructor(
    private val getBooksUsecase: GetBooksUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val getComicbooksUsecase: GetComicbooksUsecase
) {
    /**
     * The when is exhaustive over Book, so every subtype must map to a usecase. forceRefresh
     * (default false) asks the text and comic usecases for the remote copy only.
     */
    suspend fun refreshBook(book: Book, forceRefresh: Boolean = false): Book =
        when (book) {
            is Book2 -> if (book.isSerial)
                // Serial books go through the serial lookup rather than the single-book one; both
                // return the first emitted result for the uuid.
                getBooksUsecase.awaitSerialFirst(
                    book.uuid,
                    onlyFromRemote = forceRefresh,
                )
            else
                getBooksUsecase.awaitBookFirst(book.uuid, onlyFromRemote = forceRefresh)
            is Audiobook ->
                getAudiobooksUsecase.loadAudiobook(book.uuid)
            is Comicbook ->
                checkNotNull(getComicbooksUsecase.getComicbookSuspend(book.uuid, onlyFromRemote = forceRefresh)) {
                    "comicbook ${book.uuid} not found"
                }
        }
}
