package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import app.book.model.TextBook
import app.usecase2.RemoveBookUsecase
import com.lanvivan.core.domain.usecase.audiobook.RemoveAudiobookUsecase
import com.lanvivan.core.domain.usecase.comicbook.RemoveComicbookUsecase
import javax.inject.Inject

class BookRemover @Inject constructor(
    private val removeBookUsecase: RemoveBookUsecase,
    private val removeAudiobookUsecase: RemoveAudiobookUsecase,
    private val removeComicbookUsecase: RemoveComicbookUsecase,
) {

    /**
     * Sends the book to the remove usecase for its type and returns that usecase's Book result.
     */
    suspend fun removeBook(book: Book): Book {
        // The when has no else branch, so a new Book subtype needs a removal branch here before
        // this compiles.
        return when (book) {
            is TextBook -> removeBookUsecase.executeSuspend(book)
            is Audiobook -> removeAudiobookUsecase.removeAudiobookAwait(book)
            is Comicbook -> removeComicbookUsecase.executeSuspend(book)
        }
    }
}
