/*
 * Fetches a book's metadata from the repository's remote source, either as an RxJava 1 Single for
 * Rx callers or as a suspend call for coroutines. The Single path subscribes and observes on the
 * injected schedulers and logs failures. The suspend path awaits the RxJava 2 source on
 * Dispatchers.IO and lets errors propagate without logging.
 */
package app.usecase2

import interop.AccountTypes
import app.book.model.Book2
import app.book.model.RawBookMetadata
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import rx.Scheduler
import rx.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * Both schedulers come from the same "subscription" binding.
 */
class BookMetadataUsecase @Inject constructor(
    private val repository: BookRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun getBookMetadata(book: Book2): Single<RawBookMetadata> {
        return AccountTypes.toV1Single(repository.getBookFromRemote(book.uuid))
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { error -> logMetadataError(book, error) }
    }

    suspend fun loadMetadata(uuid: String): RawBookMetadata = withContext(Dispatchers.IO) {
        repository.getBookFromRemote(uuid).await()
    }

    private fun logMetadataError(book: Book2, exception: Throwable) {
        Logger.e("BookMetadataUsecase", "execute(): book.uuid = " + book.uuid, exception)
    }

    companion object
}
