/*
 * Changes whether a bookshelf is followed by emitting an updated copy at once and then saving the
 * flag through the repository. Every emitted bookshelf is written to BookshelfCache, so a failed
 * save puts the original back in the cache before the error arrives. On success, the profile's
 * following-bookshelves counter moves by one. followSuspend and toggleFollow both run through
 * follow.
 */
package app.bookshelf.usecase

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.max
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import rx.Observable
import rx.Scheduler
import rx.Single
import rxinterop.CompletableAdapter
import rxinterop.RxConverter

class FollowBookshelfUsecase @Inject constructor(
    private val repository: BookshelfRepository,
    @Named("subscription")  observeScheduler: Scheduler,
    @Named("subscription")  subscribeScheduler: Scheduler,
    private val cache: BookshelfCache
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "FollowBookshelfUsecase"
    }

    fun follow(bookshelf: Bookshelf, follow: Boolean): Observable<Bookshelf> {
        // If the flag already matches, nothing is saved and the same bookshelf is emitted; the
        // warning and the cache write in the also blocks run as soon as follow is called, not on
        // subscription.
        return if (bookshelf.isFollowing == follow) {
            Observable.just(bookshelf)
                .also {
                    Logger.w(TAG, "execute(): bookshelf already has such isFollowing ($follow) flag: $bookshelf")
                }
                .also {
                    cache.put(bookshelf)
                }
                .observeOn(observeScheduler)
        } else {

            // Emit the locally updated bookshelf first, then persist the new flag;
            // on failure the original bookshelf is emitted again before the error.
            val followersCount: Int = (
                    if (follow) {
                        bookshelf.followersCount + 1
                    } else {
                        max(0, bookshelf.followersCount - 1)
                    }
            )

            Observable
                .just(
                    bookshelf.copy(
                        isFollowing = follow,
                        followersCount = followersCount
                    )
                )
                .concatWith(
                    CompletableAdapter.toV1Completable(repository.setLocalBookshelfFlag(bookshelf.uuid, follow))
                        .toObservable<Bookshelf>()
                )
                .subscribeOn(subscribeScheduler)
                .onErrorResumeNext { err ->
                    Single.just(bookshelf).concatWith(Single.error(err))
                }
                .doOnCompleted { updateFollowingCounter(isFollowed = follow) }
                .doOnError { err ->
                    Logger.e(
                        TAG,
                        "execute(): bookshelf.uuid = ${bookshelf.uuid}, follow = $follow",
                        err
                    )
                }
                .observeOn(observeScheduler)
                .doOnNext { result -> cache.put(result) }
        }
    }

    suspend fun followSuspend(
        bookshelf: Bookshelf,
        follow: Boolean
    ) {
        // Suspends until the stream finishes and drops the emitted values; a save error is thrown
        // to the caller.
        RxConverter.toV2Observable(follow(bookshelf, follow)).asFlow().collect()
    }

    fun toggleFollow(bookshelf: Bookshelf): Observable<Bookshelf> {
        return follow(bookshelf, !bookshelf.isFollowing)
    }

    private fun updateFollowingCounter(isFollowed: Boolean) {
        ProfileInfoManager.updateCounter(
            ProfileInfoManager.Counters.Kind.FOLLOWING_BOOKSHELVES,
            if (isFollowed) 1 else -1
        )
    }
}
