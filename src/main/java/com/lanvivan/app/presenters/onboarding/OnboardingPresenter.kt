/*
 * Runs an onboarding flow in order: load topics when created, fetch pages of books for the chosen
 * topics, send the chosen books, then mark onboarding as done. Each step reads the current
 * ViewState snapshot, writes back a modified copy, and records the step in currentState, which
 * continueOnboarding uses to decide what to do next. One-off outcomes are sent as OnboardingEvent
 * values alongside the state. The page counter and firstLoad flag persist across calls to
 * sendTopics, and every subscription is added to subscriptions.
 */
package com.lanvivan.app.presenters.onboarding

import books.BooksPage
import com.lanvivan.app.base.BasePresenter
import com.lanvivan.app.presenters.onboarding.OnboardingPresenter.OnboardingEvent.CloseEvent
import com.lanvivan.app.presenters.onboarding.OnboardingPresenter.OnboardingEvent.ErrorEvent
import com.lanvivan.app.presenters.onboarding.OnboardingPresenter.OnboardingEvent.LoaderEvent
import com.lanvivan.app.presenters.onboarding.OnboardingPresenter.OnboardingState.*
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.plusAssign
import com.lanvivan.core.storage.preferences.base.Preferences
import javax.inject.Inject
import onboarding.GetOnboardingBooksUseCase
import onboarding.GetOnboardingTopicsUseCase
import onboarding.SendSelectedBooksUseCase

class OnboardingPresenter @Inject constructor(
    private val getTopicsUseCase: GetOnboardingTopicsUseCase,
    private val getBooksUseCase: GetOnboardingBooksUseCase,
    private val sendBooksUseCase: SendSelectedBooksUseCase
) : BasePresenter<OnboardingPresenter.ViewState, OnboardingPresenter.OnboardingEvent>() {

    /**
     * Immutable: every update replaces the whole snapshot through copy, so concurrent callbacks
     * each write a copy of whatever snapshot they read last.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val showTopics: ShowTopics = ShowTopics(),
        val showBooks: ShowBooks = ShowBooks(),
        val currentState: OnboardingState = NONE
    ) : Presenter.ViewStateSnapshot {

        data class ShowTopics(
            val topics: List<Topic> = emptyList(),
            val selectedTopics: List<Topic> = emptyList()
        )

        /**
         * hasMore starts true so the first sendTopics call fetches. After that it mirrors the last
         * page received, and once it is false, sendTopics stops requesting.
         */
        data class ShowBooks(
            val books: List<BooksPage> = emptyList(),
            val selectedBooks: List<BookTemplate> = emptyList(),
            val hasMore: Boolean = true
        )
    }

    sealed class OnboardingEvent : Presenter.ViewEvent {
        object CloseEvent : OnboardingEvent()
        object ErrorEvent : OnboardingEvent()
        object LoaderEvent : OnboardingEvent()
    }

    enum class OnboardingState {
        NONE,
        TOPICS,
        BOOKS,
        LOADER,
        ERROR,
        CLOSE
    }

    /**
     * Next page to request. It starts at 1, advances only on a successful fetch, so a failed
     * request retries the same page. It is never reset when the topic selection changes.
     */
    private var page: Int = 1

    /**
     * Stays true until the first books page arrives, so only the first books request shows the
     * loading flag.
     */
    private var firstLoad: Boolean = true

    init {
        // Must come before loadTopics, which throws if no snapshot exists yet.
        viewState = ViewState()
        loadTopics()
    }

    private fun loadTopics() {
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        viewState = state.copy(isLoading = true)
        subscriptions += getTopicsUseCase()
            .subscribe({ topics ->
                if (topics.isNotEmpty()) {
                    val current = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    viewState = current.copy(
                        isLoading = false,
                        showTopics = current.showTopics.copy(topics = topics),
                        currentState = TOPICS
                    )
                } else {
                    // With no topics to pick, books are requested at once with an empty topic
                    // list, skipping the topic step.
                    sendTopics()
                }
            }, {
                onTopicsError(it)
            })
    }

    private fun onTopicsError(it: Throwable) {
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        viewState = state.copy(isLoading = false, currentState = ERROR)
        sendEvent(ErrorEvent)
    }

    /**
     * TOPICS submits the selected topics to fetch books, and BOOKS submits the selected books. Any
     * other state, including ERROR, restarts by loading topics again.
     */
    fun continueOnboarding() {
        val state = viewStateSnapshot()
        when (state.currentState) {
            TOPICS -> sendTopics(state.showTopics.selectedTopics)
            BOOKS -> sendBooks(state.showBooks.selectedBooks)
            else -> {
                loadTopics()
            }
        }
    }

    fun sendBooks(books: List<BookTemplate>) {
        // The loader event goes out before the selection is stored and the state moves to LOADER.
        sendEvent(LoaderEvent)
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        viewState = state.copy(currentState = LOADER, showBooks = state.showBooks.copy(selectedBooks = books))
        subscriptions += sendBooksUseCase(books)
            .subscribe({
                finishOnboarding()
            }, {
                // On failure, isLoading is left as it was and only currentState changes to ERROR.
                sendEvent(ErrorEvent)
                val current = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                viewState = current.copy(currentState = ERROR)
            })
    }

    private fun finishOnboarding() {
        // The flag is cleared only after the books were sent successfully, before the CLOSE state
        // and event.
        Preferences.shouldShowOnboardingScreen = false
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        viewState = state.copy(currentState = CLOSE)
        sendEvent(CloseEvent)
    }

    /**
     * Only moves the state to CLOSE: the onboarding flag stays set and no event is sent.
     */
    fun onClose() {
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        viewState = state.copy(currentState = CLOSE)
    }

    fun sendTopics(topics: List<Topic> = emptyList()) {
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        viewState = state.copy(isLoading = firstLoad, showTopics = state.showTopics.copy(selectedTopics = topics))
        // Read after the copy above. For example, once a page arrives with hasMore false, later
        // calls only update selectedTopics and fetch nothing.
        if (viewStateSnapshot().showBooks.hasMore) {
            // Pages are appended in arrival order: pages 1 and 2 give a books list of two
            // BooksPage entries, and page becomes 3.
            subscriptions += getBooksUseCase(topics, page)
                .doOnSuccess { page++ }
                .subscribe({ booksPage ->
                    firstLoad = false
                    val current = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    viewState = current.copy(
                        isLoading = false,
                        showBooks = current.showBooks.copy(
                            books = current.showBooks.books + booksPage,
                            hasMore = booksPage.hasMore
                        ),
                        currentState = BOOKS
                    )
                    // Nothing to choose from: close the onboarding
                    if (viewStateSnapshot().showBooks.books.isEmpty()) {
                        val latest = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                        viewState = latest.copy(isLoading = false, currentState = CLOSE)
                    }
                }, {
                    onBooksError(it)
                })
        }
    }

    /**
     * Same handling as onTopicsError: loading stops, the state becomes ERROR, and an ErrorEvent is
     * sent.
     */
    private fun onBooksError(it: Throwable) {
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        viewState = state.copy(isLoading = false, currentState = ERROR)
        sendEvent(ErrorEvent)
    }
}
