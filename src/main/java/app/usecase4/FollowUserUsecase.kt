/*
 * Follows or unfollows a user optimistically. It first emits a locally predicted profile, then
 * whatever the repository's follow call emits. If that call fails, it emits the original profile
 * before the error, so subscribers roll back. In the main path every emitted profile is written to
 * the profile cache on the observe scheduler. The coroutine and toggle variants both reuse the
 * same Observable.
 */
package app.usecase4

import app.rx.RxConverter
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.UserProfile
import javax.inject.Inject
import javax.inject.Named
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import rx.Observable
import rx.Scheduler
import rx.Single

class FollowUserUsecase @Inject constructor(
    private val repository: UserRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
    private val cache: UserProfileCache
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun follow(user: UserProfile, follow: Boolean): Observable<UserProfile> {
        // When the flag already matches, there is no repository call, cache write or counter
        // update; the unchanged profile is emitted once.
        if (user.isFollowing == follow) {
            Logger.w(TAG, "execute(): user already has such isFollowing ($follow) flag: $user")

            return Observable.just(user)
                .observeOn(getObserveScheduler())
        }

        val counterDeltaSign = if (follow) +1 else -1
        // Clamped so the prediction never goes negative: 0 followers and an unfollow gives -1,
        // which becomes 0; 5 followers and a follow gives 6.
        val expectedFollowersCount = (user.counters.followersCount + counterDeltaSign).coerceAtLeast(0)

        val expectedUserState = user.copy(
            isFollowing = follow,
            counters = user.counters.copy(
                followersCount = expectedFollowersCount
            )
        )

        // concatWith subscribes to the repository only after the predicted state is emitted, so
        // the UI sees the change at once. The doOnNext after observeOn also caches the fallback
        // profile on error.
        val source = Observable
            .just(expectedUserState)
            .concatWith(this.repository
                .setFollowing(user.login, follow)
                .toObservable())
            .subscribeOn(getSubscribeScheduler())
            // in case of error, fall back to the initial value
            .onErrorResumeNext { error ->
                Single.just(user).concatWith(Single.error(error))
            }
            .doOnCompleted {
                // Runs only when the whole stream completes without error, applying the same +1/-1
                // delta to the global following-users counter.
                ProfileInfoManager.updateCounter(ProfileInfoManager.Counters.Kind.FOLLOWING_USERS, counterDeltaSign)
            }
            .doOnError { error ->
                Logger.e(TAG, "execute(): login = ${user.login}, follow = $follow", error)
            }
            .observeOn(getObserveScheduler())
            .doOnNext(this.cache::put)
        return source
    }

    suspend fun followCoroutine(user: UserProfile, follow: Boolean) {
        // Bridges to an RxJava 2 Flow and suspends until completion. Emitted profiles are
        // discarded, but the caching side effects still happen, and an upstream error is thrown
        // from collect.
        RxConverter.toV2Observable(follow(user, follow)).asFlow().collect()
    }

    /**
     * Always requests the opposite of the current flag, so it never takes the early-return path.
     */
    fun toggleFollow(user: UserProfile): Observable<UserProfile> =
        follow(user, !user.isFollowing)

    companion object {
        private const val TAG = "FollowUserUsecase"
    }
}
