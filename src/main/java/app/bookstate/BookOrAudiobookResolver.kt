/*
 * Finds the counterpart of a publication by its first uuid. A TextBook is looked up through the
 * audiobook lookup and an Audiobook through the book lookup, and each takes the first emitted
 * value. No dispatcher switch happens here, so the lookup runs on the caller's context.
 */
package app.bookstate

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Publication
import app.book.model.TextBook
import app.usecase2.GetBooksUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import interop.RxConverter
import javax.inject.Inject
import kotlinx.coroutines.rx2.awaitFirstOrNull

class BookOrAudiobookResolver @Inject constructor(
    private val getBooksUsecase: GetBooksUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
) {
    suspend fun resolve(publication: Publication): Book? =
        when (val uuid = publication.uuids?.firstOrNull()) {
            // Both a null uuids list and an empty one give null before any lookup runs.
            null -> null

            else -> when (publication) {
                is TextBook -> RxConverter.toObservable(getAudiobooksUsecase.observeAudiobook(uuid, true)).awaitFirstOrNull()
                is Audiobook -> RxConverter.toObservable(getBooksUsecase.observeBook(uuid, true)).awaitFirstOrNull()
            }
        }
}
