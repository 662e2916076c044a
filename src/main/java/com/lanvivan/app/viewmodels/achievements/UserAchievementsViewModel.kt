/*
 * Drives a screen that shows a user's trophies, the current year's reading achievement and the
 * paged list of books read for it. loadContent works as a step machine: each call starts the one
 * request chosen by loadState, and only its success handler moves loadState forward, so the screen
 * must call loadContent again to reach the next stage. A failed step leaves loadState unchanged,
 * so the next call retries that step. Every result goes into the immutable ViewState through
 * reduce, and book edits reported by ChangesNotifier patch the book list in place. Book actions
 * are passed to use cases, and their outcomes reach the screen as Actions.
 */
package com.lanvivan.app.viewmodels.achievements

import achievements.GetAchievementUsecase
import achievements.GetTrophiesUsecase

import changes.ChangesNotifier

import models.Book
import models.ReadingAchievement

import pagination.PaginatedList

import androidx.lifecycle.SavedStateHandle

import app.usecase2.GetBooksUsecase
import usecase.DownloadUsecase

import com.lanvivan.app.comics.ViewAction
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel.LoadableState
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel.TypeLoadStateDelegate
import com.lanvivan.architecture.viewmodel.tagOf
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.downloader.base.utils.logger.d

import dagger.hilt.android.lifecycle.HiltViewModel

import extensions.doNothing
import extensions.plusAssign
import extensions.positionOrNull
import extensions.replace

import java.util.Calendar

import javax.inject.Inject

/**
 * Loads the user's trophies first, then the reading achievement of the current year,
 * then the pages of books read for it until no more pages are left.
 */
@HiltViewModel
class UserAchievementsViewModel @Inject constructor(
    private val getAchievementUsecase: GetAchievementUsecase,
    private val getBooksUsecase: GetBooksUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getTrophiesUsecase: GetTrophiesUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    savedStateHandle: SavedStateHandle
) : LoadableStateViewModel<UserAchievementsViewModel.ViewState, UserAchievementsViewModel.Action>() {

    /**
     * Loading stages in their order. loadContent branches on the current one, and at COMPLETED a
     * call does nothing.
     */
    private enum class LoadState {
        TROPHY,
        ACHIEVEMENT,
        BOOKS,
        COMPLETED
    }

    sealed class Action : ViewAction {
        /**
         * items holds the serial episodes loaded in openBook and stays null for non-serial books.
         */
        class OpenBook(val book: Book, val items: List<Any>? = null) : Action()
        class ShowError(val throwable: Throwable) : Action()
    }

    /**
     * hasMore starts true in the initial state, so paging keeps asking for books until a page
     * reports that none are left.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val readingAchievement: ReadingAchievement?,
        val books: List<Book>,
        val hasMore: Boolean,
        val trophies: List<Any>
    ) : LoadableState {

        /**
         * Logs only the number of books instead of the whole list, and leaves trophies out.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, readingAchievement=$readingAchievement" +
                ", books.size=${books.size}, hasMore=$hasMore)"
    }

    companion object

    /**
     * A missing login makes construction fail at once, since every request is keyed by it.
     */
    private val userLogin: String = savedStateHandle["user_login"]
        ?: throw IllegalStateException("No userLogin is specified for UserAchievementsActivity intent")

    internal val title: String = savedStateHandle["title"] ?: ""

    private var loadState by TypeLoadStateDelegate(LoadState.TROPHY, LoadState.COMPLETED)
    /**
     * Zero-based index of the next books page. It is raised only after a page succeeds, so a
     * failed page is requested again with the same index.
     */
    private var page: Int = 0
    /**
     * Year of the fetched achievement. BOOKS requests reuse it, so the book pages match that
     * achievement even if the calendar year has changed since.
     */
    private var achievementYear: Int = Calendar.getInstance().get(Calendar.YEAR)

    init {
        +ChangesNotifier.observeChanges(Book::class.java, ChangeType.EDITED, this)
            .subscribe { (book, _) ->
                val rebookPosition = viewState.books.indexOfFirst { it.uuid == book.uuid }
                // Books are matched by uuid rather than by equality, so the edited copy takes the
                // place of the listed one at the same index. indexOfFirst returns -1 when the book
                // is not listed.
                rebookPosition.positionOrNull()?.let { position ->
                    reduce {
                        copy(books = books.replace(position, book))
                    }
                }
            }
    }

    override fun loadContent() {
        // Clears the previous error before each attempt, whatever the stage.
        reduce {
            copy(isLoading = true, error = null)
        }
        when (loadState) {
            LoadState.TROPHY -> {
                compositeSubscription += getTrophiesUsecase(userLogin).subscribe(::onTrophiesLoaded, ::onTrophiesError)
            }
            LoadState.ACHIEVEMENT -> {
                // The year is stored before the request, so the BOOKS stage asks for the same
                // year's list.
                val year = Calendar.getInstance().get(Calendar.YEAR).also { achievementYear = it }
                compositeSubscription += getAchievementUsecase(userLogin, year).subscribe(::onAchievementLoaded, ::onAchievementsError)
            }
            LoadState.BOOKS -> {
                val year = achievementYear
                val list = BookRepository.ListParams(BookRepository.ListKind.USER_CHALLENGE, year, userLogin)
                // For example, the first call asks for page 0, success raises page to 1, and the
                // next call asks for page 1.
                compositeSubscription += getBooksUsecase(list, page)
                    .doOnSuccess { page++ }
                    .subscribe(::onBooksPageLoaded, ::onBooksError)
            }
            LoadState.COMPLETED -> {
                doNothing()
            }
        }
    }

    private fun onTrophiesLoaded(trophies: List<Any>) {
        loadState = LoadState.ACHIEVEMENT
        reduce {
            copy(
                isLoading = false,
                trophies = trophies
            )
        }
    }

    /**
     * loadState stays TROPHY, so the next loadContent retries the trophies.
     */
    private fun onTrophiesError(throwable: Throwable) {
        reduce {
            copy(
                isLoading = false,
                error = throwable
            )
        }
    }

    private fun onAchievementLoaded(achievement: ReadingAchievement) {
        loadState = LoadState.BOOKS
        reduce {
            copy(
                isLoading = false,
                readingAchievement = achievement
            )
        }
    }

    private fun onAchievementsError(throwable: Throwable) {
        reduce {
            copy(
                isLoading = false,
                error = throwable
            )
        }
    }

    private fun onBooksPageLoaded(items: PaginatedList<Book>) {
        // With hasMore true, the stage stays BOOKS and the next call fetches the following page.
        // With false, further calls do nothing.
        loadState = if (items.hasMore) LoadState.BOOKS else LoadState.COMPLETED
        reduce {
            // Each page is appended to the books already held rather than replacing them.
            copy(isLoading = false, books = books + items, hasMore = items.hasMore)
        }
    }

    private fun onBooksError(throwable: Throwable) {
        reduce {
            copy(
                isLoading = false,
                error = throwable
            )
        }
    }

    override fun createInitialViewState() = ViewState(false, null, null, emptyList(), true, emptyList())

    fun addBookToLibrary(book: Book) {
        // The index is taken before the request and reused in onBookAdded to put the returned book
        // at that place.
        val bookPosition = viewState.books.indexOf(book).positionOrNull()
        if (bookPosition != null) {
            addToLibraryUsecase(book).subscribe(
                { onBookAdded(bookPosition, it) },
                { throwable ->
                    onBookAddError(book, throwable)
                }
            )
            return
        }
        // The book is missing from the state: report it with the calling method's name
        val prefix = "${tagOf(this)}."
        // The first stack frame is the one where the Throwable is built, so the recorded name is
        // addBookToLibrary.
        val methodName = "${Throwable().stackTrace.first().methodName}(): "
        val message = prefix + methodName + "book is not found viewState.books"
        Logger.e(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
    }

    private fun onBookAdded(bookPosition: Int, book: Book) {
        reduce {
            copy(books = books.replace(bookPosition, book))
        }
        // The state is updated before the returned book is passed to notifyChanged.
        notifyChanged(book)
    }

    private fun onBookAddError(book: Book, throwable: Throwable) {
        sendAction(Action.ShowError(throwable))
        // On failure only serial books go to notifyChanged, and it is the book as passed in, not a
        // returned copy.
        if (book.type == "serial") notifyChanged(book)
    }

    fun openBook(book: Book) {
        // Serial books need their episode list before opening. Other books open at once without a
        // request.
        if (book.type == "serial") {
            compositeSubscription += getSerialEpisodesUsecase(book.uuid, book.serialInfo)
                .subscribe({ items ->
                    sendAction(Action.OpenBook(book, items))
                }, ::onEpisodesError)
        } else {
            sendAction(Action.OpenBook(book))
        }
    }

    private fun onEpisodesError(throwable: Throwable) {
        d(logTag) { "Error getting episodes for book = book.uuid" }
        sendAction(Action.ShowError(throwable))
    }

    fun getTitle(): String = title

    fun getUserLogin(): String = userLogin

    /**
     * Downloads and cancellations go straight to DownloadUsecase and leave ViewState untouched.
     */
    fun downloadBook(book: Book, isCellularAllowed: Boolean) {
        downloadUsecase.download(book, isCellularAllowed)
    }

    fun cancelDownload(book: Book) {
        downloadUsecase.cancel(book)
    }
}
