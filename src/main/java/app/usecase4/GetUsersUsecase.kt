/*
 * Loads user profiles from the repository. Paged lists drop users whose ids are in the banned set
 * held in preferences, then go into the profile cache. Single-profile lookups only get scheduler
 * handling and error logging.
 */
package app.usecase4

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.UserProfile
import javax.inject.Inject
import javax.inject.Named
import rx.Scheduler
import rx.Single
import sync.progress2.PagedList
import sync.progress2.of

class GetUsersUsecase @Inject internal constructor(
    private val repository: UserRepository,
    private val prefsRepository: PrefsRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
    private val cache: UserProfileCache
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Filtering runs before caching, so banned users never reach the cache through this path.
     */
    private fun filterBanned(source: Single<PagedList<UserProfile>>): Single<PagedList<UserProfile>> =
        source.map(this::filterBannedUsers)
            .doOnSuccess(this.cache::putAll)

    private fun filterBannedUsers(page: PagedList<UserProfile>): PagedList<UserProfile> {
        // Example: ids 1, 2 and 3 with banned set {2} yield 1 and 3. The original hasNextPage and
        // cursor are kept, so a page can shrink or even become empty while paging continues.
        val filteredItems = page.filter {
            !this.prefsRepository.bannedUsersIdSet.contains(it.id)
        }
        return of(filteredItems, page.hasNextPage(), page.nextCursor)
    }

    fun getUsers(params: UserRepository.ListParams, page: Int): Single<PagedList<UserProfile>> =
        filterBanned(this.repository.getUsers(params, page))
            .subscribeOn(getSubscribeScheduler())
            .observeOn(getObserveScheduler())
            .doOnError { throwable ->
                Logger.e(TAG, "execute(): params = $params, page = $page", throwable)
            }

    /**
     * The scheduler is handed to the repository instead of applied with subscribeOn. This result
     * is neither filtered for banned users nor cached.
     */
    fun getUser2(login: String): Single<UserProfile> =
        repository.loadUserProfile(login, getSubscribeScheduler())
            .observeOn(getObserveScheduler())
            .doOnError { throwable ->
                Logger.e(TAG, "getUser(): login = $login", throwable)
            }

    /**
     * Suspending variant that passes login, possibly null, straight through, with no logging,
     * filtering or caching.
     */
    suspend fun getUserAwait(login: String? = null): UserProfile =
        repository.loadUserProfileDetails(login)

    companion object {
        private const val TAG = "GetUsersUsecase"
    }
}
