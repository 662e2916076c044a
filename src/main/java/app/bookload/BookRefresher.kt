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
     * The when is exhaustive over Book, so every subtype must map to a usecase. forceRefresh and
     * fullUpdate default to false and are passed unchanged to whichever usecase matches.
     */
    suspend fun refreshBook(book: Book, forceRefresh: Boolean = false, fullUpdate: Boolean = false): Book =
        when (book) {
            is Book2 -> if (book.isSerial)
                // Serial books go through the serial lookup rather than the single-book one; both
                // return the first emitted result for the uuid.
                getBooksUsecase.awaitSerialFirst(
                    book.uuid,
                    forceRefresh,
                    fullUpdate
                )
            else
                getBooksUsecase.awaitBookFirst(book.uuid, forceRefresh, fullUpdate)
            is Audiobook ->
                getAudiobooksUsecase.awaitAudiobookFirst(book.uuid, forceRefresh = forceRefresh, fullUpdate = fullUpdate)
            is Comicbook ->
                getComicbooksUsecase.awaitComicbookFirst(book.uuid, forceRefresh = forceRefresh, fullUpdate = fullUpdate)
        }
}
