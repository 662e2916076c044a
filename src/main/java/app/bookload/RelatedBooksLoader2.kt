/*
 * Loads related books for any book subtype as one suspending call, always passing the paging
 * arguments 1 and 20. Text books and comicbooks both use the book repository with different list
 * kinds, while audiobooks use the audiobook repository.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class RelatedBooksLoader2 @Inject constructor(
    private val bookRepository: BookRepository,
    private val audiobookRepository: AudiobookRepository
) {

    /**
     * The await applies to the whole when, so each branch must yield an Rx source that rx2 await
     * accepts; comicbooks put their uuid in comicbookUuid, not bookUuid.
     */
    suspend fun loadRelatedBooks(book: Book) = when (book) {
        is Book2 -> bookRepository.getBookList(
            BookRepository.Params(
                kind = BookRepository.ListKind.RELATED_FOR_BOOK,
                bookUuid = book.uuid
            ), 1, 20
        )
        is Audiobook -> audiobookRepository.getPage(
            AudiobookRepository.Params(
                kind = AudiobookRepository.ListKind.RELATED,
                uuid = book.uuid
            ), 1, 20
        )
        is Comicbook -> bookRepository.getBookList(
            BookRepository.Params(
                kind = BookRepository.ListKind.RELATED_FOR_COMICBOOK,
                comicbookUuid = book.uuid
            ), 1, 20
        )
    }.await()

}
