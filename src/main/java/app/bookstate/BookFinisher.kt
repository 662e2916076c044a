/*
 * Marks one book as finished on the IO dispatcher. It reads the first emission of the book lookup,
 * then wraps the state change with RxSingleAdapter.toSingle and awaits it, so the call suspends
 * until that change completes.
 */
package app.bookstate

import app.usecase2.ChangeBookStateUsecase
import app.usecase2.GetBooksUsecase
import com.lanvivan.core.model.ICard
import interop.RxConverter
import rxinterop.RxSingleAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext

class BookFinisher @Inject constructor(
    private val getBooksUsecase: GetBooksUsecase,
    private val changeBookStateUsecase: ChangeBookStateUsecase,
) {
    suspend fun finishBook(uuid: String) {
        withContext(Dispatchers.IO) {
            val book = RxConverter.toObservable(getBooksUsecase.observeBook(uuid, true)).awaitFirstOrNull()
                ?: return@withContext
            RxSingleAdapter.toSingle(changeBookStateUsecase.changeState(book, state = ICard.State.FINISHED)).await()
        }
    }
}
