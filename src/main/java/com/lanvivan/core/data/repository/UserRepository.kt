/*
 * Serves user data to the app: profiles, follow state, privacy settings, data recovery checks and
 * paged lists of users, fetched through UserRestApi and shaped by ModelMapper. Profile loads run
 * several requests, either zipped as RxJava 1 Singles or run as parallel coroutines, and then map
 * the combined results into one UserProfile. List requests go through getUsers, which picks an
 * endpoint by ListParams.kind, checks the parameter that kind needs and turns each page into a
 * PagedList whose next-page flag is derived from LIST_PAGE_SIZE. loadPage wraps getUsers for
 * coroutine callers, and the data recovery calls recover only from HTTP 422 responses.
 */
package com.lanvivan.core.data.repository

import com.lanvivan.common.mapNotNullSafely
import app.util.nullIfEmpty
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toPrivacySettingsModel
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.data.remote.model.UserPublicModelApi4
import com.lanvivan.core.data.remote.rest.UserRestApi
import com.lanvivan.core.data.remote.results.PrivacySettingsResult
import com.lanvivan.core.data.remote.results.UserCountersResponse
import com.lanvivan.core.data.remote.results.UserProfileResponse
import com.lanvivan.core.data.remote.results.UsersProfileResult
import com.lanvivan.core.model.PrivacySettings
import com.lanvivan.core.model.UserProfile
import app.dictionary.DictionaryResponse
import app.book.model.ResultState
import app.book.model.VerificationResult
import app.book.model.OldLanvivanMergeInfo
import network.unwrap
import interop.toV2Single
import app.util6.RxCombinators
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import com.lanvivan.core.model.search.SearchFilter
import interop.toV1Single
import rx.Scheduler
import sync.progress2.PagedList
import sync.progress2.of
import java.io.Serializable
import javax.inject.Inject

/**
 * Keeps no state beyond its injected collaborators; profileRepository supplies the feature data
 * used by loadUserProfileDetails, and searchRepository the people search behind the SEARCH kind.
 */
class UserRepository @Inject constructor(
    private val restApi: UserRestApi,
    private val activityRepository: ActivityRepository,
    private val profileRepository: FeatureStatusLoader,
    private val searchRepository: SearchRepository,
) {

    /**
     * Each kind selects one branch of getUsers and fixes which ListParams field it needs: the
     * FOLLOWING and FOLLOWERS kinds need login, SEARCH needs query, and every other kind needs
     * resourceUuid.
     */
    enum class ListKind {
        NOTIFICATION_ACTIVISTS,
        MY_FOLLOWING,
        FOLLOWING,
        MY_FOLLOWERS,
        FOLLOWERS,
        BOOKSHELF_FOLLOWERS,
        SERIES_FOLLOWERS,
        QUOTE_LIKERS,
        BOOKSHELF_POST_LIKERS,
        IMPRESSION_LIKERS,
        COMMENT_LIKERS,
        BOOK_READERS,
        COMICBOOK_READERS,
        LISTENERS,
        BOOKSHELF_POST_READERS,
        SEARCH;
    }

    /**
     * The optional fields are mutable vars, so a caller can fill them in after construction; the
     * object is Serializable so it can be stored or passed along as a whole.
     */
    data class ListParams(
        val kind: ListKind,
        var login: String? = null,
        var query: String? = null,
        var resourceUuid: String? = null
    ) : Serializable {
        /**
         * Prints all four fields under the name Params rather than the class name.
         */
        override fun toString(): String =
            "Params(kind=$kind, login=$login, query=$query, resourceUuid=$resourceUuid)"
    }

    // region Private

    private fun toUserProfile(
        model: UserProfileModel,
        counters: UserProfileModel.Counters
    ) = ModelMapper.toUserProfileWithDefaults(model, counters)

    // The page is considered full (more may follow) when the server returned exactly LIST_PAGE_SIZE items
    private fun mapUserModelsToProfiles(list: List<UserProfileModel>): PagedList<UserProfile> =
        list.mapNotNullSafely { ModelMapper.toUserProfileWithDefaults(it) }.of(list.size == LIST_PAGE_SIZE)

    /**
     * Follows the same next-page rule as mapUserModelsToProfiles, so a reply of 13 public models
     * gives a last page, while a reply of exactly 20 models means more may follow.
     */
    private fun mapPublicModelsToProfiles(list: List<UserPublicModelApi4>): PagedList<UserProfile> =
        list.mapNotNullSafely(ModelMapper::toPublicUserProfile).of(list.size == LIST_PAGE_SIZE)

    private fun toPrivacySettings(it: PrivacySettingsResult) = ModelMapper.toPrivacySettings(it.privacySettings)

    /**
     * Continues only when ifIsHttpException yields a value for status 422 and the error body
     * parses as a DictionaryResponse; it then throws an IllegalStateException carrying that
     * response's error. In every other case the original error is rethrown, so the Single fails
     * either way and never emits a VerificationResult from here.
     */
    private fun recoverDataRecoveryError(error: Throwable): VerificationResult =
        error.ifIsHttpException(HTTP_UNPROCESSABLE_ENTITY)
            ?.response()?.errorBody()?.string()?.map<DictionaryResponse>()
            ?.let { throw IllegalStateException("Unexpected error ${it.error}") }
            ?: error.rethrow()

    /**
     * Unlike recoverDataRecoveryError, a 422 reply with a parsable body turns into a normal value,
     * ResultState.Error wrapping the original throwable; any other failure is rethrown and the
     * Single still fails.
     */
    private fun recoverValidationError(error: Throwable): ResultState =
        error.ifIsHttpException(HTTP_UNPROCESSABLE_ENTITY)
            ?.response()?.errorBody()?.string()?.map<DictionaryResponse>()
            ?.let { ResultState.Error(error) }
            ?: error.rethrow()

    /**
     * The response content is ignored; any successful verification maps to Loading (the caller
     * then polls for the result).
     */
    private fun toSuccessResult(it: DictionaryResponse): ResultState = ResultState.Loading

    // endregion

    fun getPrivacySettings(): Single<PrivacySettings> =
        restApi.getPrivacySettings().map(::toPrivacySettings)

    /**
     * The merge state reply is mapped by ModelMapper.toMergeInfo with no error handling of its
     * own.
     */
    fun getOldLanvivanMergeInfo(): Single<OldLanvivanMergeInfo> =
        restApi.getMergeState().map(ModelMapper::toMergeInfo)

    /**
     * Converts the domain settings to the request model first and sends only its three visibility
     * fields.
     */
    fun updatePrivacySettings(privacySettings: PrivacySettings): Completable =
        privacySettings.toPrivacySettingsModel().run {
            restApi.updatePrivacySettings(
                contentVisibility,
                bookshelvesVisibility,
                newBookshelfVisible
            )
        }

    /**
     * An empty login throws IllegalArgumentException at call time, before any Single is built. The
     * user and counters requests are combined by RxCombinators.zipOnScheduler using the given
     * scheduler, and ModelMapper.toUserProfileWithDefaults builds the result.
     */
    fun loadUserProfile(login: String, subscribeScheduler: Scheduler): rx.Single<UserProfile> {
        require(login.isNotEmpty()) { "Login cannot be empty" }
        return RxCombinators.zipOnScheduler(
            restApi.getUser(login)
                .map(UserProfileResponse::user),
            restApi.getUserCounters(login)
                .map(UserCountersResponse::counters),
            subscribeScheduler
        ) { model, counters ->
            toUserProfile(
                model,
                counters
            )
        }
    }

    /**
     * All four requests start at once inside coroutineScope, so the slowest one sets the total
     * time. If any of them fails, the scope cancels the others and the exception reaches the
     * caller. The same nullable q is passed to every request.
     */
    suspend fun loadUserProfileDetails(q: String?) = coroutineScope {
        val client = async { restApi.getProfile(q).user }
        val counters = async { restApi.getCounters(q).counters }
        val hasUnreadNotificationsDeffered = async { restApi.getNotificationsStatus(q).hasUnreadNotifications }
        val subscription = async { profileRepository.fetchFeatures(q) }
        val result = client.await().run {
            // The followed-persons count from the counters endpoint is replaced by the profile
            // counter from the feature fetch; the other counters are kept as returned.
            val updatedCounters = counters.await().copy(followingPersons = subscription.await().profileCounter.count)
            // Awaiting subscription a second time returns the result it already has and makes no
            // new request.
            ModelMapper.toUserProfile(this, updatedCounters, hasUnreadNotificationsDeffered.await(), subscription.await().ageRestriction)
        }
        result
    }

    /**
     * An empty login throws IllegalArgumentException at call time. The single login is sent as a
     * one-element JSON array string; true follows and false unfollows.
     */
    fun setFollowing(login: String, state: Boolean): rx.Completable {
        require(login.isNotEmpty()) { "Missing user login" }
        val jsonLogins = """["$login"]"""
        return (if (state) {
            restApi.followUsers(jsonLogins)
        } else {
            restApi.unfollowUsers(jsonLogins)
        }).unwrap().toCompletable()
    }

    /**
     * A successful check becomes ResultState.Loading via toSuccessResult, and a 422 reply becomes
     * ResultState.Error.
     */
    fun verifyDataRecovery(value: String, code: String): Single<ResultState> =
        restApi.verifyUser(value, code).map(::toSuccessResult).onErrorReturn(::recoverValidationError)

    fun requestDataRecovery(value: String): Single<VerificationResult> =
        restApi.verifyDataRecovery(value).map(ModelMapper::toDataRecoveryVerification).onErrorReturn(::recoverDataRecoveryError)

    /**
     * Only marks notifications as read; the reply content is ignored and only completion or
     * failure is passed on.
     */
    fun refreshCurrentUser(): rx.Completable =
        restApi.readNotifications().toCompletable()

    /**
     * Passes the arguments straight to the recommend endpoint with no checks.
     */
    fun updateResourceState(resourceUuid: String, resourceType: String, resourceStateNew: Int): Completable =
        restApi.recommend(resourceUuid, resourceType, resourceStateNew)

    /**
     * A missing or empty required parameter throws IllegalArgumentException synchronously, while
     * the branch is chosen, not as an error inside the returned Single.
     */
    fun getUsers(params: ListParams, page: Int): rx.Single<PagedList<UserProfile>> =
        when (params.kind) {
            // All four liker kinds share one activityRepository call and differ only in the
            // resource type.
            ListKind.BOOKSHELF_POST_LIKERS,
            ListKind.COMMENT_LIKERS,
            ListKind.IMPRESSION_LIKERS,
            ListKind.QUOTE_LIKERS -> {
                val resourceUuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                val resourceType = when (params.kind) {
                    ListKind.BOOKSHELF_POST_LIKERS -> ActivityRepository.ResourceType.POST
                    ListKind.COMMENT_LIKERS -> ActivityRepository.ResourceType.COMMENT
                    ListKind.IMPRESSION_LIKERS -> ActivityRepository.ResourceType.IMPRESSION
                    ListKind.QUOTE_LIKERS -> ActivityRepository.ResourceType.QUOTE
                    else -> throw IllegalArgumentException("Nothing for kind ${params.kind}")
                }
                activityRepository.getLikedUsers(resourceType, resourceUuid, page, perPage = 20)
            }
            // MY_ and plain kinds call the same endpoint; only the login in params tells them
            // apart.
            ListKind.MY_FOLLOWING,
            ListKind.FOLLOWING -> {
                val login = params.login.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing login for kind ${params.kind}")
                restApi.getUserFollowings(login, page, perPage = 20)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            ListKind.MY_FOLLOWERS,
            ListKind.FOLLOWERS -> {
                val login = params.login.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing login for kind ${params.kind}")
                restApi.getUserFollowers(login, page, perPage = 20)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            ListKind.LISTENERS -> {
                val bookUuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                restApi.getAudiobookListeners(bookUuid, page, LIST_PAGE_SIZE)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            ListKind.BOOKSHELF_POST_READERS -> {
                val uuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                restApi.getPostReaders(uuid, page, LIST_PAGE_SIZE)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            ListKind.BOOKSHELF_FOLLOWERS -> {
                val bookshelfUuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                restApi.getBookshelfFollowers(bookshelfUuid, page, LIST_PAGE_SIZE)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            ListKind.SERIES_FOLLOWERS -> {
                val bookshelfUuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                restApi.getSeriesFollowers(bookshelfUuid, page, LIST_PAGE_SIZE)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            ListKind.BOOK_READERS -> {
                val uuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                restApi.getBookReaders(uuid, page, LIST_PAGE_SIZE)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            ListKind.COMICBOOK_READERS -> {
                val uuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                restApi.getComicbookReaders(uuid, page, LIST_PAGE_SIZE)
                    .unwrap()
                    .map(UsersProfileResult::users)
                    .map(::mapUserModelsToProfiles)
            }
            // The page argument is not used here, and any result item that is not a UserProfile is
            // dropped by filterIsInstance.
            ListKind.SEARCH -> {
                val query = params.query.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing query for kind ${params.kind}")
                // Search pages follow a cursor, not a page number: the first page of people found
                // is the whole list.
                rxSingle { searchRepository.searchWithRetry(query, noMisspell = false, filter = SearchFilter.USERS) }
                    .toV1Single()
                    .map { result -> of(result.page.filterIsInstance<UserProfile>(), hasNextPage = false) }
            }
            // Unlike the other REST branches, this reply is not unwrapped and goes straight into
            // mapPublicModelsToProfiles.
            ListKind.NOTIFICATION_ACTIVISTS -> {
                val resourceUuid = params.resourceUuid.nullIfEmpty()
                    ?: throw IllegalArgumentException("Missing resourceUuid for kind ${params.kind}")
                restApi.getActivists(resourceUuid, page, LIST_PAGE_SIZE)
                    .map(::mapPublicModelsToProfiles)
            }
        }

    /**
     * Runs getUsers on the IO dispatcher because argument validation throws synchronously and the
     * call builds requests; the rx1 Single is converted to RxJava 2 so it can be awaited.
     */
    suspend fun loadPage(params: ListParams, page: Int): PagedList<UserProfile> =
        withContext(Dispatchers.IO) { getUsers(params, page).toV2Single().await() }

    companion object {
        /**
         * Sets both the requested page size and the full-page test in the mappers. The likers,
         * followings and followers branches pass 20 directly, so they stay in step with this value
         * only while it is 20.
         */
        private const val LIST_PAGE_SIZE = 20
        /**
         * Status code checked by both recover functions before they read the error body.
         */
        private const val HTTP_UNPROCESSABLE_ENTITY = 422
    }

}
