/*
 * Loads a book's emotion ratings: invoke picks the list kind from the book's subtype,
 * loadImpressions wraps the repository result as an RxJava 1 Single on the schedulers, and invoke
 * awaits it.
 */
package impression

import com.lanvivan.core.data.room.repository.ImpressionRepository
import kotlinx.coroutines.rx2.await
import app.book.model.Audiobook
import model.Book
import app.book.model.Comicbook
import model.TextBook
import rx.Scheduler
import rx.Single
import interop.CoroutineRxInterop
import app.book.model.EmotionRating
import app.scheduler.BaseSchedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * Both schedulers carry the same "subscription" qualifier, so they come from one binding.
 */
class ImpressionListUseCase @Inject constructor(
    private val repository: ImpressionRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) :
    BaseSchedulers(observeScheduler, subscribeScheduler) {

    private fun loadImpressions(listType: ImpressionRepository.ListKind, id: String): Single<List<EmotionRating>> {
        return CoroutineRxInterop
            .toRxSingle(repository.getEmotionRatings(listType, id))
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }

    /**
     * With no else branch, the when compiles only while these three subtypes cover every Book.
     */
    suspend operator fun invoke(book: Book): List<EmotionRating> {
        val type = when (book) {
            is TextBook -> ImpressionRepository.ListKind.BOOK
            is Audiobook -> ImpressionRepository.ListKind.AUDIOBOOK
            is Comicbook -> ImpressionRepository.ListKind.COMICBOOK
        }
        // The RxJava 1 single is bridged to RxJava 2 so it can be awaited
        return CoroutineRxInterop.toV2Single(loadImpressions(type, book.uuid)).await()
    }
}
