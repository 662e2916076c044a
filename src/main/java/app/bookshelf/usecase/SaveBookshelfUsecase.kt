/*
 * Creates and updates bookshelves through the repository and returns each result as an RxJava 1
 * Single. The repository work runs on subscribeScheduler, and the result is delivered on
 * observeScheduler. A successful create passes the new bookshelf's uuid to the injected listener.
 * Both paths log a failure with their inputs before the error reaches the subscriber. An update
 * with nothing changed returns the old bookshelf without calling the repository.
 */
package app.bookshelf.usecase

import interop.CoroutineRxInterop
import app.messaging2.MessageActionListener
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.Bookshelf
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import rx.Scheduler
import rx.Single

class SaveBookshelfUsecase @Inject constructor(
    private val repository: BookshelfRepository,
    private val analytics: MessageActionListener,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun createBookshelf(
        title: String,
        annotation: String,
        state: Bookshelf.State,
        imageFile: File?
    ): Single<Bookshelf> {
        // The order matters: subscribeOn moves the repository work, and the side effects below it,
        // onto subscribeScheduler; observeOn switches only the delivery to the subscriber.
        return CoroutineRxInterop.toRxSingle(repository.createBookshelf(title, annotation, state, imageFile))
            .subscribeOn(subscribeScheduler)
            .doOnSuccess { bookshelf ->
                trackCreatedBookshelf(bookshelf)
            }
            .doOnError { error -> logCreateError(title, annotation, imageFile, error) }
            .observeOn(observeScheduler)
    }

    fun updateBookshelf(
        oldBookshelf: Bookshelf,
        newTitle: String,
        newAnnotation: String,
        newState: Bookshelf.State,
        newImageFile: File?
    ): Single<Bookshelf> {
        val sameTitle = oldBookshelf.title == newTitle
        val sameAnnotation = oldBookshelf.annotation == newAnnotation
        val sameState = oldBookshelf.state == newState
        // A non-null image always forces a repository call, even if it is the current cover.
        // Example: same title, annotation and state with a null image takes this branch.
        if (sameTitle && sameAnnotation && sameState && newImageFile == null) {
            Logger.w(TAG, "update(): nothing to update")
            // Still hops to observeScheduler, so callers receive the result on the same scheduler
            // as after a real update.
            return Single.just(oldBookshelf).observeOn(observeScheduler)
        }

        // The update is keyed by the old bookshelf's uuid, and every new field is sent even if
        // unchanged.
        return CoroutineRxInterop.toRxSingle(
            repository.updateBookshelf(
                oldBookshelf.uuid,
                newTitle,
                newAnnotation,
                newState,
                newImageFile
            )
        )
            .subscribeOn(subscribeScheduler)
            .doOnError { error ->
                logUpdateError(oldBookshelf, newTitle, newAnnotation, newState, newImageFile, error)
            }
            .observeOn(observeScheduler)
    }

    private fun trackCreatedBookshelf(createdBookshelf: Bookshelf) {
        analytics.onError(createdBookshelf.uuid)
    }

    private fun logCreateError(
        title: String,
        annotation: String,
        imageFile: File?,
        error: Throwable
    ) {
        // Records only whether a cover was supplied, not the file path.
        Logger.e(
            TAG,
            "create(): title = $title, annotation = $annotation, cover exists = ${imageFile != null}",
            error
        )
    }

    private fun logUpdateError(
        oldBookshelf: Bookshelf,
        newTitle: String,
        newAnnotation: String,
        newState: Bookshelf.State,
        newImageFile: File?,
        error: Throwable
    ) {
        Logger.e(
            TAG,
            "update(): oldBookshelf = $oldBookshelf, newTitle = $newTitle, newAnnotation = $newAnnotation, newState = $newState, " +
                    "has new cover = ${newImageFile != null}",
            error
        )
    }

    companion object {
        private const val TAG = "SaveBookshelfUsecase"
    }
}
