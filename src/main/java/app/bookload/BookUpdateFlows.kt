/*
 * Turns a book into a flow of refreshed copies of that same book: its subtype picks the source
 * (the books usecase for text books, the audiobook or comicbook repository by uuid), and each
 * emission only replaces card and progress on a copy of the given book, so all other fields stay
 * as passed in.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.usecase2.GetBooksUsecase
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.u
import kotlinx.coroutines.flow.x
import javax.inject.Inject

class BookUpdateFlows @Inject constructor(
    private val booksUsecase: GetBooksUsecase,
    private val audiobookRepository: AudiobookRepository,
    private val comicbookRepository: ComicbookRepository,
) {
    fun observeBook(book: Book) = when (book) {
        is Book2 -> booksUsecase.bookFlow(book).map {
            // The isUploaded flag always comes from the given book, not from the emitted card, so
            // an emitted false is replaced by the passed true; a null emission clears both card
            // and progress.
            book.copy(
                card = it?.card?.copy(isUploaded = book.card?.isUploaded),
                progress = it?.progress
            )
        }
        is Audiobook -> audiobookRepository.observeAudiobook(book.uuid).map {
            book.copy(card = it?.card, progress = it?.progress)
        }
        is Comicbook -> comicbookRepository.observeComicbookState(book.uuid).map {
            book.copy(card = it?.card, progress = it?.progress)
        }
    }.u().x(1)
}
