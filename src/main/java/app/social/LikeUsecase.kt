/*
 * Flips a like on a Quote, Impression, Comment or Post at once, before the server answers, and
 * undoes the flip if the server call fails. toggle2 first emits a copy from changeState with the
 * flag and count flipped. changeCache writes each emitted value to the local store, and then the
 * add or remove like call runs. If that call fails, the original item is written back and emitted
 * before the error. When the call succeeds on the user's own Quote, Impression or Post, a sync
 * flush is requested.
 */
package app.social

import app.book.model.Comment
import app.book.model.Impression
import app.book.model.Likable
import app.book.model.Post
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.QuoteCache
import com.lanvivan.core.data.cache2.UuidEntityCache
import com.lanvivan.core.data.repository.ActivityRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Quote
import app.util6.SyncRequests
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.max

class LikeUsecase @Inject internal constructor(
    private val repository: ActivityRepository,
    private val impressionRepository: ImpressionRepository,
    private val impressionsCache: UuidEntityCache,
    private val quotesCache: QuoteCache,
    @Named("observe_v2") private val mainScheduler: Scheduler,
    @Named("subscription_v2") private val ioScheduler: Scheduler
) {

    /**
     * The add or remove call is picked from the state before the flip, and it is built when
     * toggle2 is called. So an unsupported type makes getResourceType throw right away instead of
     * through the stream. The Completable emits no items, so subscribers see the flipped copy
     * first and then only completion or an error.
     */
    fun toggle2(likable: Likable): Observable<Likable> =
        (if (likable.isLiked) repository.removeLike(getResourceType(likable), likable.uuid) else repository.addLike(getResourceType(likable), likable.uuid))
            .doOnComplete {
                // Comments always count as not owned, so liking one never requests a flush.
                if (isOwnLikable(likable)) {
                    SyncRequests.requestFlush()
                }
            }
            .toObservable<Likable>()
            .let {
                // Emitting the flipped copy before the repository call via concatWith is what
                // makes the UI update right away. The repository call starts only after
                // changeCache has stored that copy.
                Observable.just(changeState(likable))
                    .subscribeOn(mainScheduler)
                    .observeOn(ioScheduler)
                    .concatWith(it)
                    .doOnNext(::changeCache)
                    .onErrorResumeNext { err: Throwable -> changeCache(likable); Observable.just(likable).concatWith(Observable.error(err)) }
                    .observeOn(mainScheduler, true)
            }
            .doOnError { logToggleError(likable, it) }

    /**
     * Runs on the io thread set by observeOn and blocks until the write ends. A write error is
     * logged and then rethrown into toggle2's stream.
     */
    private fun changeCache(likable: Likable) {
        when (likable) {
            is Impression -> {
                // The user's own impressions go through the repository, while other users'
                // impressions go only into the in-memory cache.
                if (ProfileInfoManager.isMe(likable.creator)) {
                    impressionRepository.saveImpression2(likable)
                } else {
                    Completable.fromAction { impressionsCache.put(likable) }
                }
            }

            is Quote -> Completable.fromAction { quotesCache.put(likable) }
            else -> Completable.complete()
        }
            .subscribeOn(ioScheduler)
            .doOnError { logChangeCacheError(likable, it) }
            .blockingAwait()
    }

    /**
     * For example, unliked with 5 likes becomes liked with 6. Liked with 0 becomes unliked with 0,
     * because max keeps the count from going below zero.
     */
    private fun changeState(likable: Likable): Likable {
        val likesCount = if (!likable.isLiked) likable.likesCount + 1 else
            max(0, likable.likesCount - 1)
        return when (likable) {
            is Quote -> likable.copy(
                isLiked = !likable.isLiked,
                likesCount = likesCount,
                likerAvatarUrls = likable.likerAvatarUrls,
            )

            is Impression -> likable.copy(
                isLiked = !likable.isLiked,
                likesCount = likesCount,
                likerAvatarUrls = likable.likerAvatarUrls,
            )

            is Comment -> likable.copy(
                isLiked = !likable.isLiked,
                likesCount = likesCount,
                likerAvatarUrls = likable.likerAvatarUrls,
            )

            is Post -> likable.copy(
                isLiked = !likable.isLiked,
                likesCount = likesCount,
                likerAvatarUrls = likable.likerAvatarUrls,
            )

            else -> throw IllegalArgumentException("Unknown likable type: $likable")
        }
    }

    /**
     * The message is built only when ERROR meets the logger's minimum priority.
     */
    private fun logChangeCacheError(likable: Likable, e: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "LikeUsecase", "changeCache: $likable", e)
        }
    }

    private fun logToggleError(likable: Likable, e: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "LikeUsecase", "toggle(): $likable", e)
        }
    }

    companion object {
        /**
         * Decides whether a successful toggle should trigger SyncRequests.requestFlush.
         */
        private fun isOwnLikable(likable: Likable): Boolean {
            return when (likable) {
                is Quote -> ProfileInfoManager.isMe(likable.creator)
                is Impression -> ProfileInfoManager.isMe(likable.creator)
                is Post -> ProfileInfoManager.isMe(likable.creator)
                else -> false
            }
        }

        private fun getResourceType(likable: Likable): ActivityRepository.ResourceType =
            when (likable) {
                is Quote -> ActivityRepository.ResourceType.QUOTE
                is Impression -> ActivityRepository.ResourceType.IMPRESSION
                is Comment -> ActivityRepository.ResourceType.COMMENT
                is Post -> ActivityRepository.ResourceType.POST
                else -> throw IllegalArgumentException("Unknown likable type: $likable")
            }
    }

}
