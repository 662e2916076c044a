/*
 * Returns a book's file for a uuid by delegating directly to the repository, with no scheduling or
 * logging.
 */
package app.usecase2

import com.lanvivan.core.data.room.repository.book.text.BookRepository
import java.io.File
import javax.inject.Inject

class GetBookFileUsecase @Inject constructor(private val bookRepository: BookRepository) {

    fun getBookFile(bookUuid: String): File {
        return bookRepository.getLorleVikFile(bookUuid)
    }
}
