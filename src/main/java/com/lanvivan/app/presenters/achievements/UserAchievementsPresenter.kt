/*
 * Drives a screen for a user's yearly reading challenge. Each loadInternal call runs one stage:
 * trophies, then the current-year achievement, then one page of challenge books, with results
 * merged into an immutable ViewState. loadState picks the next stage and pageIndex the next book
 * page; both move on only after success, so after an error the same stage is tried again.
 * Connectivity and book-edit streams feed into the same state. Per-book actions either replace one
 * book in the list or send one-off Events. setUserLogin must run before the first load, since
 * every stage reads userLogin.
 */
package com.lanvivan.app.presenters.achievements

import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.app.base.subscribeBy
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.noOp
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.usecase.user.GetAchievementUseCase
import com.lanvivan.core.domain.usecase.user.GetTrophiesUseCase
import com.lanvivan.core.domain.utils.ChangeType
import achievements.Achievement
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Trophy
import com.lanvivan.downloader.base.utils.logger.logD
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withReplaced
import app.events2.EventBus
import z7.DownloadUseCase
import java.util.Calendar
import javax.inject.Inject

class UserAchievementsPresenter @Inject constructor(
        private val achievementUsecase: GetAchievementUseCase,
        private val booksUsecase: GetBookUseCase,
        private val addToLibraryUsecase: AddToLibraryUsecase,
        private val downloadUsecase: DownloadUseCase,
        private val trophiesUsecase: GetTrophiesUseCase,
        private val serialEpisodesUsecase: GetSerialEpisodesUsecase
) : BaseLoadablePresenter<UserAchievementsPresenter.ViewState, UserAchievementsPresenter.Event>() {

    data class ViewState(
            override val isLoading: Boolean,
            val error: Throwable?,
            val readingAchievement: Achievement?,
            val books: List<Book2>,
            val hasMore: Boolean,
            val trophies: List<Trophy>
    ) : BaseLoadablePresenter.LoadableViewState {

        /**
         * Prints only the size of books and leaves out trophies, so the string stays short however
         * many books are loaded.
         */
        override fun toString(): String =
                "ViewState(isLoading=$isLoading, error=$error, readingAchievement=$readingAchievement, " +
                        "books.size=${books.size}, hasMore=$hasMore)"
    }

    sealed class Event : Presenter.ViewEvent {
        /**
         * books is filled only for serials, from the episodes request; for any other book type it
         * stays null.
         */
        class EpisodesLoadedEvent(val book: Book2, val books: List<Book2>? = null) : Event()
        class ErrorEvent(val throwable: Throwable): Event()
    }

    /**
     * lateinit, so a load started before setUserLogin throws UninitializedPropertyAccessException
     * instead of querying with an empty login.
     */
    private lateinit var userLogin: String

    private enum class LoadState {
        TROPHY,
        ACHIEVEMENT,
        BOOKS,
        COMPLETED
    }

    /**
     * Starts at TROPHY; the success handlers in loadInternal move it to ACHIEVEMENT, then BOOKS,
     * which repeats while pages report hasMore, then COMPLETED.
     */
    private var loadState by BaseLoadablePresenter.LoadStateProperty(LoadState.TROPHY, LoadState.COMPLETED)
    /**
     * Zero-based index of the next challenge page; it changes only in the doOnSuccess of the BOOKS
     * stage.
     */
    private var pageIndex: Int = 0

    init {
        // hasMore starts true, so more books are expected before the first page has been fetched.
        viewState = ViewState(false, null, null, emptyList(), true, emptyList())

        // Reload when the internet connection is back after an error
        subscriptions += ConnectivityNotifier.observe()
                .skip(1) // Skip the first notification
                .subscribeBy { NetworkType ->
                    if (NetworkType.isConnected && viewStateSnapshot().error != null) {
                        // Only a stored error triggers a reload, so a connection change while
                        // nothing has failed leaves the state alone.
                        load()
                    }
                }

        // Update items when book is changed
        subscriptions += EventBus.observe(Book2::class.java, ChangeType.EDITED, this)
                .subscribeBy { (book, _) ->
                    viewStateSnapshot().books.indexOfFirst { it.uuid == book.uuid }.takeIfFound()?.let { bookIndex ->
                        viewState = viewStateInternal.copy(
                                books = viewStateInternal.books.withReplaced(bookIndex, book))
                    }
                }
    }


    fun setUserLogin(userLogin: String) {
        this.userLogin = userLogin
    }

    fun addToLibrary(book: Book2) {
        // Matches by equality, not by uuid as the edit listener does, so a book that differs from
        // the stored copy is not found and is only logged.
        val bookIndex = viewStateSnapshot().books.indexOf(book).takeIfFound()
        bookIndex?.let {
            addToLibraryUsecase.execute(book)
                    .subscribe(
                            { updatedBook ->
                                viewState = viewStateInternal.copy(
                                        books = viewStateInternal.books.withReplaced(it, updatedBook)
                                )
                                notifyChanged(updatedBook)
                            },
                            { throwable ->
                                handleBookError(book, throwable)
                            })
        } ?: Logger.log(
                Logger.Priority.ERROR,
                "invokeNotNull",
                null,
                IllegalArgumentException(
                        (TAG?.let { "$it." } ?: "") +
                                Throwable().stackTrace.first().methodName + "(): " +
                                "book is not found viewState.books"))

    }

    fun loadBookDetails(book: Book2) {
        // Serial books need their episodes fetched, sorted by the book's own sortedBy, before the
        // event is sent; a failure is only logged and no event is sent.
        if (book.bookTypeStringValue == "serial")
            subscriptions += serialEpisodesUsecase.getSerialEpisodes(book.uuid, book.sortedBy)
                    .subscribe(
                            {
                                sendEvent(Event.EpisodesLoadedEvent(book, it))
                            },
                            {
                                logEpisodesError(book)
                            }
                    )
        else sendEvent(Event.EpisodesLoadedEvent(book))
    }

    fun download(book: Book2) {
        downloadUsecase.startSubscription(book)
    }

    fun setBookDownloaded(book: Book2, clearLoading: Boolean) {
        downloadUsecase.progress(book,clearLoading)
    }


    override fun loadInternal() {
        // Clearing error on each attempt lets a retry hide the previous failure while it runs.
        viewState = viewStateInternal.copy(isLoading = true, error = null)
        when (loadState) {
            LoadState.TROPHY -> {
                subscriptions += trophiesUsecase.getTrophies(userLogin)
                        .subscribe(
                                {
                                    loadState = LoadState.ACHIEVEMENT
                                    viewState = viewStateInternal.copy(isLoading = false, trophies = it)
                                },
                                {
                                    handleTrophiesError(it)
                                })
            }

            LoadState.ACHIEVEMENT -> {
                subscriptions += achievementUsecase.getCurrentUserAchievement(
                        userLogin,
                        Calendar.getInstance().get(Calendar.YEAR))
                        .subscribe(
                                {
                                    loadState = LoadState.BOOKS
                                    viewState = viewStateInternal.copy(isLoading = false, readingAchievement = it)
                                },
                                {
                                    handleAchievementsError(it)
                                })
            }

            LoadState.BOOKS -> {
                val kind = BookRepository.ListKind.USER_CHALLENGE
                subscriptions += booksUsecase.loadPart(
                        BookRepository.BookQuery(kind, Calendar.getInstance().get(Calendar.YEAR), userLogin),
                        pageIndex)
                        .doOnSuccess { pageIndex++ }
                        .subscribe(
                                {
                                    // Once a page reports hasMore false the state becomes
                                    // COMPLETED, and later loadInternal calls do nothing; new
                                    // books are appended to the ones already shown.
                                    loadState = if (it.hasMore) LoadState.BOOKS else LoadState.COMPLETED
                                    viewState = viewStateInternal.copy(
                                            isLoading = false,
                                            books = viewStateInternal.books + it,
                                            hasMore = it.hasMore)
                                },
                                { handleBooksError(it) })
            }

            // Everything is loaded already
            LoadState.COMPLETED -> noOp()
        }
    }
    /**
     * None of the error handlers touch loadState, so the next load repeats the stage that failed.
     */
    private fun handleBooksError (throwable: Throwable) {
        viewState = viewStateInternal.copy(isLoading = false, error = throwable)
    }

    private fun handleTrophiesError (throwable: Throwable) {
        viewState = viewStateInternal.copy(isLoading = false, error = throwable)
    }

    private fun handleAchievementsError (throwable: Throwable) {
        viewState = viewStateInternal.copy(isLoading = false, error = throwable)
    }

    /**
     * The error goes to the view as a one-off event; for serials the unchanged book is also passed
     * to notifyChanged.
     */
    private fun handleBookError(book: Book2, throwable: Throwable) {
        sendEvent(Event.ErrorEvent(throwable))
        if (book.bookTypeStringValue == "serial") {
            notifyChanged(book)
        }
    }

    private fun logEpisodesError(book: Book2) {
        // Debug-level log only; the view is not told that the episodes failed to load.
        logD(TAG) { "Error getting episodes for book = ${book.uuid}" }
    }

}
