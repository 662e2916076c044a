/*
 * Drives a user profile screen by loading its data in stages, one stage per loadInternal call: the
 * profile, this year's reading achievement, mixed books, then pages of bookshelves. Every result
 * goes into a single immutable ViewState that is replaced through copy. Load failures are kept in
 * viewState.error and retried when connectivity returns. EventBus edits to profiles and
 * bookshelves are merged into the state. Follow, ban and report actions work on the profile held
 * in the current state.
 */
package com.lanvivan.app.presenters.user

import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.doNothing
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import app.bookshelf.usecase.FollowBookshelfUsecase
import com.lanvivan.core.domain.usecase.bookshelf.GetBookshelvesUseCase
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUsecase
import com.lanvivan.core.domain.usecase.user.BanUserUsecase
import app.usecase4.FollowUserUsecase
import com.lanvivan.core.domain.usecase.user.GetAchievementUseCase
import app.usecase4.GetUsersUsecase
import com.lanvivan.core.domain.utils.ChangeType
import achievements.Achievement
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withReplaced
import dagger.Lazy
import app.events2.EventBus
import java.util.Calendar
import javax.inject.Inject
import app.social.CreateReportUsecase
class UserPresenter @Inject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val getAchievementUsecase: GetAchievementUseCase,
    private val followUserUsecase: FollowUserUsecase,
    private val getMixedBooksUsecase: GetMixedBooksUsecase,
    private val getBookshelvesUsecase: GetBookshelvesUseCase,
    private val followBookshelfUsecase: FollowBookshelfUsecase,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    private val banUserUsecase: Lazy<BanUserUsecase>
) : BaseLoadablePresenter<UserPresenter.ViewState, UserPresenter.UserEvent>() {

    /**
     * Stages run in declaration order, and a stage advances only when its request succeeds, so a
     * failed stage is retried on the next load.
     */
    private enum class LoadState { USER, ACHIEVEMENT, BOOKS, BOOKSHELVES, COMPLETED }

    /**
     * Must be set before loading and before any profile edit arrives, since the EventBus
     * subscriber reads it and an unset lateinit throws.
     */
    lateinit var login: String

    /**
     * Stays false until the USER stage succeeds.
     */
    private var isMe = false
    /**
     * Bookshelf page to request next, bumped by doOnSuccess so a failed page is requested again.
     */
    private var page = 1

    private var loadState: LoadState by BaseLoadablePresenter.LoadStateProperty(LoadState.USER, LoadState.COMPLETED)

    /**
     * A null profile counts as not banned; otherwise the profile id is looked up in the banned id
     * set stored in prefs.
     */
    private fun isBanned(profile: UserProfile?) =
        profile?.let { PrefsRepository.get().bannedUsersIdSet.contains(it.id) } == true

    init {
        setViewState(
            ViewState(
                profile = null,
                bookshelves = emptyList(),
                isLoading = false,
                error = null,
                floatingButton = null,
                readingAchievement = null,
                books = emptyList(),
                hasMore = true
            )
        )

        // skip(1) drops the first emission, so only later connectivity changes trigger a reload,
        // and only when the last load ended in an error.
        subscriptions += ConnectivityNotifier.observe()
            .skip(1)
            .subscribe {
                if (it.isConnected && viewState.error != null) load()
            }

        subscriptions += EventBus.observe(UserProfile::class.java, ChangeType.EDITED, this)
            .subscribe {
                with(it.first) {
                    // Edits to other users' profiles are ignored by comparing logins.
                    if (this.login == this@UserPresenter.login) viewState = viewState.copy(profile = this)
                }
            }

        subscriptions += EventBus.observe(Bookshelf::class.java, ChangeType.EDITED, this)
            .subscribe {
                // Matches the edited shelf by uuid; when takeIfFound yields null the edit is not
                // for a shown shelf and is dropped.
                val bookshelfIndex: Int? = viewState.bookshelves.indexOfFirst { bookshelf ->
                    it.first!!.uuid == bookshelf.uuid
                }.takeIfFound()

                bookshelfIndex?.let { index: Int ->
                    viewState = viewState.copy(bookshelves = viewState.bookshelves.withReplaced(index, it.first!!))
                }
            }
    }

    /**
     * Bans this profile. If this user is followed, followUser() is called as well to unfollow.
     */
    fun banUser() {
        viewState.profile?.apply {
            // The use case sits behind a dagger Lazy, so it is only created on the first ban or
            // report.
            banUserUsecase.get().ban(this)

            if (isFollowing) {
                followUser()
            }
        }
    }

    fun followUser() {
        viewState.profile.invokeNotNull("user is not found") { profile ->
            subscriptions += followUserUsecase.follow(profile)
                .subscribe({
                    // The follow button is hidden when the user is already followed, when this is
                    // the signed-in user, or when the profile id is banned.
                    viewState = viewState.copy(
                        profile = it,
                        floatingButton = if (it.isFollowing || isMe || isBanned(viewState.profile)) null else ViewState.FloatingButton.FOLLOW_USER
                    )
                    notifyChanged(it)
                },
                    {
                        sendEvent(UserEvent.ErrorEvent(it))
                    }
                )
        }
    }

    fun followBookshelf(bookshelf: Bookshelf) {
        // The bookshelves list only grows by appending or has items replaced in place, so the
        // index found here still points at the same shelf when the follow result arrives.
        viewState.bookshelves.indexOfFirst { it.uuid == bookshelf.uuid }.takeIfFound()
            .invokeNotNull("bookshelf is not found viewState.bookshelves") { index ->
                subscriptions += followBookshelfUsecase.follow(bookshelf, true)
                    .subscribe({ followed ->
                        viewState = viewState.copy(bookshelves = viewState.bookshelves.withReplaced(index, followed))
                        notifyChanged(followed)
                    },
                        {
                            sendEvent(UserEvent.ErrorEvent(it))
                        })
            }
    }

    /**
     * An id of 0 is treated as no id: 0 gives null, and 42 gives "42".
     */
    fun getUserId(): String? = viewState.profile?.id?.takeIf { it != 0L }?.toString()

    // Item visibility by index: 0 follow, 1 unfollow, 2 any other user, 3 ban (if not banned yet)
    fun getMenuState(viewState: ViewState = this.viewState): BooleanArray {
        // With a null profile every item is false, because && stops before the when. For another
        // user who is followed and not banned, the result is [false, true, true, true]. On the
        // user's own profile, all four items are false.
        return BooleanArray(4) { menuItem ->
            viewState.profile != null && when (menuItem) {
                0 -> !isMe && !viewState.profile.isFollowing
                1 -> !isMe && viewState.profile.isFollowing
                2 -> !isMe
                3 -> !isMe && !isBanned(viewState.profile)

                else -> throw IllegalArgumentException("Unknown menu item $menuItem")
            }
        }
    }

    /**
     * Sends a report about this user with the trimmed comment.
     */
    fun sendReport(comment: String) {
        // Failures are turned into completion by onErrorComplete, so a failed report is not shown
        // to the user. Nothing is sent when no profile is loaded.
        viewState.profile?.let { profile ->
            disposables += createReportUsecase.get().create(profile, comment.trim())
                .onErrorComplete()
                .subscribe()
        }
    }

    fun setProfile(profile: UserProfile?) {
        // A null argument leaves the current profile in place.
        profile?.let { viewState = viewState.copy(profile = profile) }
    }

    override fun loadInternal() {
        // Each call clears the previous error and runs exactly one stage.
        viewState = viewState.copy(isLoading = true, error = null)

        when (loadState) {
            LoadState.USER -> subscriptions += getUsersUsecase.getUser(login)
                .subscribe(
                    {
                        // Unlike followUser, this check does not hide the button for banned users.
                        isMe = ProfileInfoManager.isMe(it)

                        loadState = LoadState.ACHIEVEMENT

                        viewState = viewState.copy(
                            profile = it,
                            isLoading = false,
                            floatingButton = if (it.isFollowing || isMe) null else ViewState.FloatingButton.FOLLOW_USER
                        )
                    },
                    { viewState = viewState.copy(isLoading = false, error = it) }
                )

            // The year comes from the device clock at the moment of the call.
            LoadState.ACHIEVEMENT -> subscriptions += getAchievementUsecase.getAchievement(
                login,
                Calendar.getInstance().get(Calendar.YEAR)
            )
                .subscribe(
                    {
                        loadState = LoadState.BOOKS

                        viewState = viewState.copy(
                            readingAchievement = it,
                            isLoading = false
                        )
                    },
                    { viewState = viewState.copy(isLoading = false, error = it) }
                )

            LoadState.BOOKS -> subscriptions += getMixedBooksUsecase.getBooks(login)
                .subscribe(
                    {
                        loadState = LoadState.BOOKSHELVES

                        // New books are appended to the existing list. Since the stage advances on
                        // success, each result is appended once.
                        viewState = viewState.copy(
                            isLoading = false,
                            books = viewState.books + it
                        )
                    },
                    { viewState = viewState.copy(isLoading = false, error = it) }
                )

            // The !! relies on the USER stage having stored a profile before this stage is
            // reached.
            LoadState.BOOKSHELVES -> subscriptions += getBookshelvesUsecase.getBookshelves(
                BookshelfRepository.BookshelfListParams(
                    BookshelfRepository.ListKind.USER,
                    login = viewState.profile!!.login
                ), page
            )
                .doOnSuccess { page++ }
                .subscribe(
                    {
                        // While the server reports more pages, the stage stays at BOOKSHELVES, so
                        // each later load fetches the next page.
                        loadState = if (it.hasMore) LoadState.BOOKSHELVES else LoadState.COMPLETED

                        viewState = viewState.copy(
                            bookshelves = viewState.bookshelves + it,
                            isLoading = false,
                            hasMore = it.hasMore
                        )
                    },
                    { viewState = viewState.copy(isLoading = false, error = it) }
                )

            LoadState.COMPLETED -> doNothing()
        }
    }

    data class ViewState(
        val profile: UserProfile?,
        val readingAchievement: Achievement?,
        val bookshelves: List<Bookshelf>,

        override val isLoading: Boolean,
        val error: Throwable?,
        val floatingButton: FloatingButton?,

        val books: List<Book>,
        val hasMore: Boolean
    ) : BaseLoadablePresenter.LoadableViewState {
        enum class FloatingButton {
            FOLLOW_USER
        }

        /**
         * Prints list sizes instead of whole lists to keep log output short.
         */
        override fun toString(): String =
            "ViewState(user=$profile, readingAchievement=$readingAchievement, bookshelves.size=${bookshelves.size}, " +
                "isLoading=$isLoading, error=$error, floatingButton=$floatingButton, books.size=${books.size}, " +
                "hasMore=$hasMore)"
    }

    sealed class UserEvent : Presenter.ViewEvent {
        /**
         * Carries failures from the follow actions. Load failures go to viewState.error instead.
         */
        class ErrorEvent(val throwable: Throwable) : UserEvent()
    }
}
