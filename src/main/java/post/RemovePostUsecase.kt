/*
 * Deletes a post by uuid through the repository as an RxJava Completable, subscribing on
 * subscribeScheduler and completing on observeScheduler.
 */
package post

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.PostRepository
import interop.asCompletable
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler
import app.scheduler.BaseSchedulers

class RemovePostUsecase @Inject constructor(
    private val repository: PostRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * doOnError only logs; the error still reaches the subscriber.
     */
    fun execute(postUuid: String): Completable =
        repository.deletePost(postUuid).asCompletable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { e -> logRemoveError(postUuid, e) }

    companion object {
        /**
         * The message is built only when ERROR passes Logger.minPriority.
         */
        private inline fun logRemoveError(postUuid: String, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "RemovePostUsecase", "execute(): postUuid = $postUuid", e)
            }
        }
    }
}
