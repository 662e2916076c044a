/*
 * Deletes a book by passing it to the removal use case that matches its concrete type, and returns
 * the Book that use case gives back.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import app.usecase2.RemoveBookUsecase
import model.TextBook
import com.lanvivan.core.domain.usecase.audiobook.RemoveAudiobookUsecase
import com.lanvivan.core.domain.usecase.comicbook.RemoveComicbookUsecase
import javax.inject.Inject

class BookRemover @Inject constructor(
    private val removeBookUsecase: RemoveBookUsecase,
    private val removeAudiobookUsecase: RemoveAudiobookUsecase,
    private val removeComicbookUsecase: RemoveComicbookUsecase,
) {

    suspend fun removeBook(book: Book): Book {
        // Each of the three book kinds has its own use case and call name; a new Book subtype
        // needs a branch here.
        return when (book) {
            is TextBook -> removeBookUsecase.removeBookAwait(book)
            is Audiobook -> removeAudiobookUsecase.remove(book)
            is Comicbook -> removeComicbookUsecase.removeComicbookAwait(book)
        }
    }
}
