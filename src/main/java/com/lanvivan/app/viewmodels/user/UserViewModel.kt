/*
 * Drives a user profile screen that loads in three steps: the profile, then in-progress books,
 * then bookshelves page by page. Each load() call runs only the step named by the private
 * LoadState. Each success handler moves loadState forward and merges its result into the immutable
 * ViewState through updateState. An error only sets the error field and leaves loadState as it
 * was, so the next load() retries the same step. Two ChangeBus subscriptions keep the shown
 * profile and bookshelves in step with edits made elsewhere, while the follow, ban and report
 * actions go through injected use cases and send failures back as Error events.
 */
package com.lanvivan.app.viewmodels.user

import androidx.lifecycle.SavedStateHandle
import app.bookshelf.usecase.FollowBookshelfUsecase
import app.bookshelf.usecase.GetBookshelvesUsecase
import app.notifier.ChangeBus
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.plusAssign
import extensions.toIndexOrNull
import extensions.withReplacedAt
import kotlinx.coroutines.flow.update
import navigator.LoyaltyNavigator
import sync.progress2.PagedList
import app.social.CreateReportUsecase
import app.content.ContentAccess
import app.usecase4.BannedUsersStore
import app.usecase4.FollowUserUsecase
import app.usecase4.GetUsersUsecase
import javax.inject.Inject

@HiltViewModel
class UserViewModel @Inject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val followUserUsecase: FollowUserUsecase,
    private val getMixedBooksUsecase: GetMixedBooksUseCase,
    private val getBookshelvesUsecase: GetBookshelvesUsecase,
    private val followBookshelfUsecase: FollowBookshelfUsecase,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    private val banUserUsecase: Lazy<BannedUsersStore>,
    private val childContentRestrictionManager: ContentAccess,
    private val flagsManager: FlagsManager,
    private val loyaltyNavigator: LoyaltyNavigator,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<UserViewModel.ViewState, UserViewModel.Event>() {

    /**
     * A profile passed in saved state lets the screen show it at once, but load() still fetches it
     * again by login in the USER step.
     */
    private val user: UserProfile? = savedStateHandle.get<UserProfile>("user")
    /**
     * The login from the passed profile wins over the "login" key; if neither is present,
     * construction throws IllegalStateException.
     */
    internal val login: String = user?.login
        ?: savedStateHandle.get<String>("login")
        ?: error("No login is specified for UserActivity intent")

    /**
     * The flag is read once at construction, so a change to it later in this view model's life is
     * not seen.
     */
    private val yearGoalEnabled = flagsManager.isEnabled(FlagsManager.Flag.YEAR_GOAL_ENABLED)

    /** The profile's navigation items, in the order the screen shows them. */
    val menuItems: List<NavigationItemKind> = listOf(
        NavigationItemKind.ADDED,
        NavigationItemKind.FINISHED,
        NavigationItemKind.ALL_BOOKS,
        NavigationItemKind.IMPRESSIONS,
        NavigationItemKind.QUOTES,
        NavigationItemKind.SERIES,
    )

    /** The source reported when a book of this profile opens in the reader. */
    val readerSource: String = "user"

    /**
     * The delegate is changed only through the loadState setter below and never assigned directly.
     */
    private var pagesState: SimpleLoadState by createLoadStateDelegate()
    private var loadState: LoadState = LoadState.USER
        set(value) {
            field = value
            // For example, moving from BOOKS to BOOKSHELVES leaves pagesState at ITEMS, and only
            // reaching COMPLETED switches it to COMPLETED.
            pagesState = if (value == LoadState.COMPLETED) SimpleLoadState.COMPLETED else SimpleLoadState.ITEMS
        }
    /**
     * This is the next bookshelf page to request, starting at 1. It rises only in doOnSuccess, so
     * a failed request asks for the same page again.
     */
    private var page = 1
    /**
     * Stays false until onUserLoaded, so a profile passed in saved state is treated as another
     * user's until the fetch returns.
     */
    private var isMe = false

    init {
        // Keep the shown profile and bookshelves in sync with edits made elsewhere
        compositeSubscription.apply {
            this += ChangeBus.observe(UserProfile::class.java, ChangeType.EDITED, this@UserViewModel)
                .subscribe { change ->
                    val user = change?.first ?: return@subscribe
                    // Edits to any other profile are ignored, so only the shown login is replaced.
                    if (user.login == getLogin())
                        updateState { it.copy(user = user) }
                }
        }
        compositeSubscription.apply {
            this += ChangeBus.observe(Bookshelf::class.java, ChangeType.EDITED, this@UserViewModel)
                .subscribe { change ->
                    val bookshelf = change?.first ?: return@subscribe
                    // Bookshelves are matched by uuid, and the edited copy replaces the entry in
                    // place so list order is kept.
                    state.bookshelves.indexOfFirst { it.uuid == bookshelf.uuid }
                        .toIndexOrNull()
                        ?.let { index ->
                            updateState {
                                it.copy(bookshelves = it.bookshelves.withReplacedAt(index, bookshelf))
                            }
                        }
                }
        }
    }

    fun getLogin(): String = login

    /** Logs a call made when the thing it acts on is missing. */
    private fun shouldNotBeInvoked(message: String) = loge(message)

    /**
     * hasMore starts true so the list keeps asking for more until the bookshelf pages run out.
     */
    override fun createInitialState() = ViewState(
        isLoading = false,
        error = null,
        user = user,
        bookshelves = emptyList(),
        floatingButton = null,
        books = emptyList(),
        hasMore = true
    )

    override fun load() {
        // The loading flag is set even for COMPLETED, which clears it again in the same call.
        updateState { it.copy(isLoading = true) }
        when (loadState) {
            LoadState.USER -> compositeSubscription.apply {
                this += getUsersUsecase.getUser2(login)
                    .subscribe(::onUserLoaded, ::onUserError)
            }
            LoadState.BOOKS -> compositeSubscription.apply {
                this += getMixedBooksUsecase.inProgressSingle(login)
                    .subscribe({ onBooksLoaded(it as List<Any>) }, ::onBooksError)
            }
            LoadState.BOOKSHELVES -> compositeSubscription.apply {
                // This step runs only after onUserLoaded has stored a profile, which the non-null
                // assertion depends on.
                this += getBookshelvesUsecase
                    .getList2(BookshelfRepository.Params(BookshelfRepository.ListKind.USER, state.user!!.login), page)
                    .map { it as PagedList<Bookshelf> }
                    .doOnSuccess { page++ }
                    .subscribe(::onBookshelvesLoaded, ::onBookshelvesError)
            }
            // No request is made here; the step only ends paging by clearing hasMore.
            LoadState.COMPLETED -> updateState { it.copy(isLoading = false, hasMore = false) }
        }
    }

    private fun onUserLoaded(user: UserProfile) {
        // isMe is set only here, and the follow button and menu visibility checks read it later.
        isMe = ProfileInfoManager.isMe(user)
        loadState = LoadState.BOOKS
        // The follow button is offered only when the profile is not the viewer's own and is not
        // already followed.
        updateState {
            it.copy(
                isLoading = false,
                user = user,
                floatingButton = ViewState.FloatingButton.FOLLOW_USER.takeIf { !user.isFollowing && !isMe }
            )
        }
    }

    private fun onUserError(thr: Throwable) {
        updateState { it.copy(isLoading = false, error = thr) }
    }

    private fun onBooksLoaded(list: List<Any>) {
        loadState = LoadState.BOOKSHELVES
        // In-progress books are loaded in one request and then appended to any earlier list.
        updateState { it.copy(isLoading = false, books = it.books + list) }
    }

    private fun onBooksError(thr: Throwable) {
        updateState { it.copy(isLoading = false, error = thr) }
    }

    private fun onBookshelvesLoaded(list: PagedList<Bookshelf>) {
        // For example, if page 1 reports a next page, loadState stays BOOKSHELVES and page is now
        // 2. If the last page reports none, loadState becomes COMPLETED and hasMore becomes false.
        loadState = if (list.hasNextPage()) LoadState.BOOKSHELVES else LoadState.COMPLETED
        updateState {
            it.copy(
                isLoading = false,
                bookshelves = it.bookshelves + list,
                hasMore = list.hasNextPage()
            )
        }
    }

    private fun onBookshelvesError(thr: Throwable) {
        updateState { it.copy(isLoading = false, error = thr) }
    }

    fun openLoyalty() {
        state.user?.let {
            loyaltyNavigator.openOtherUserGoal(it.login, it.anyName, null)
        }
    }

    fun followUser() {
        // toggleFollow serves for both follow and unfollow. With no profile loaded, the call is
        // only logged.
        state.user?.let { user ->
            compositeSubscription.apply {
                this += followUserUsecase.toggleFollow(user)
                    .subscribe(::onUserFollowed, ::onFollowError)
            }
        }
            ?: shouldNotBeInvoked("user is not found")
    }

    private fun onUserFollowed(user: UserProfile) {
        updateState { current ->
            current.copy(user = user, floatingButton = ViewState.FloatingButton.FOLLOW_USER.takeIf {
                // Unlike onUserLoaded, this also hides the button when the profile shown before
                // the toggle is in the banned set.
                !user.isFollowing && !isMe && !isUserBanned(current.user)
            })
        }
        notifyEdited(user)
    }

    private fun onFollowError(thr: Throwable) {
        sendEvent(Event.Error(thr))
    }

    fun banUser() {
        state.user?.let {
            // The ban is recorded first; a followed user is then unfollowed through the same
            // toggle that followUser uses.
            banUserUsecase.get().addBannedUser(it)
            if (it.isFollowing) {
                followUser()
            }

        }
    }

    fun followBookshelf(bookshelf: Bookshelf) {
        state.bookshelves.indexOfFirst { it.uuid == bookshelf.uuid }
            .toIndexOrNull()
            ?.let { index ->
                compositeSubscription.apply {
                    // The index is taken before the request and is used to place the returned
                    // bookshelf when it comes back.
                    this += followBookshelfUsecase.follow(bookshelf, true)
                        .subscribe({ onBookshelfFollowed(index, it) }, ::onFollowBookshelfError)
                }
            }
            ?: shouldNotBeInvoked("bookshelf is not found viewState.bookshelves")
    }

    private fun onBookshelfFollowed(index: Int, bookshelf: Bookshelf) {
        updateState {
            it.copy(bookshelves = it.bookshelves.withReplacedAt(index, bookshelf))
        }
        notifyEdited(bookshelf)
    }

    private fun onFollowBookshelfError(thr: Throwable) {
        sendEvent(Event.Error(thr))
    }

    fun sendComment(comment: String) {
        state.user?.let { user ->
            compositeDisposable.apply {
                // The report text is trimmed, and any failure is dropped by onErrorComplete, so
                // the user sees no error.
                this += createReportUsecase.get()
                    .reportUser(user, comment.trim())
                    .onErrorComplete()
                    .subscribe()
            }
        }
    }

    fun isChildContentRestricted() = childContentRestrictionManager.isOwned()

    fun getUserId(): String? {
        // An id of 0 is treated as no id, so a profile with id 0 gives null, just like a missing
        // profile.
        val id = state.user?.id ?: return null
        if (id == 0L) {
            return null
        }
        return id.toString()
    }

    // Visibility flags of the menu items, by index
    fun getMenuItemStates(viewState: ViewState = state): BooleanArray = BooleanArray(4) {
        // With no profile yet, every item is hidden.
        if (viewState.user == null) return@BooleanArray false

        // Items 0 and 1 depend on isFollowing in opposite ways, so on another user's profile
        // exactly one of them is visible.
        when (it) {
            0 -> !isMe && !viewState.user.isFollowing
            1 -> !isMe && viewState.user.isFollowing
            2 -> !isMe
            3 -> !isMe && !isUserBanned(viewState.user)
            else -> throw IllegalArgumentException("Unknown menu item $it")
        }
    }

    fun isYearGoalEnabled() = yearGoalEnabled

    private fun isUserBanned(user: UserProfile?): Boolean {
        // The banned set is read from PrefsRepository each time instead of from the injected
        // BannedUsersStore.
        return user?.let { PrefsRepository.getInstance().bannedUsersIdSet.contains(it.id) } ?: false
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val user: UserProfile?,
        val bookshelves: List<Bookshelf>,
        val floatingButton: FloatingButton?,
        val books: List<Any>,
        val hasMore: Boolean
    ) : LoadableStateViewModel.ViewState {

        enum class FloatingButton {
            FOLLOW_USER
        }

        /**
         * Only the sizes of the lists are printed, which keeps logged states short.
         */
        override fun toString() =
            "ViewState(user=$user, bookshelves.size=${bookshelves.size}, isLoading=$isLoading, " +
                    "error=$error, floatingButton=$floatingButton, books.size=${books.size}, " +
                    "hasMore=$hasMore)"
    }

    /**
     * Events are one-off messages to the screen, separate from the persistent ViewState.
     */
    sealed class Event : StateViewModel.UiEvent {
        class Error(val throwable: Throwable) : Event()
    }

    /**
     * The steps run in the order declared, and each successful load() step moves to the next one.
     */
    private enum class LoadState {
        USER, BOOKS, BOOKSHELVES, COMPLETED
    }

    companion object
}
