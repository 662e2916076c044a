/*
 * Drives a staged onboarding flow: it loads topics when created, then pages through books for the
 * chosen topics, then submits the picked books and turns off the onboarding preference. Each step
 * runs an Rx use case whose subscription is added to compositeSubscription. Results come back
 * through updateState, which copies the immutable ViewState, and one-off signals go out through
 * sendEvent. The nested currentState records the step reached, and retryCurrentStep reads it to
 * choose what to rerun. The page and loading fields carry over between loadBooks calls, so
 * successive calls request successive pages.
 */
package com.lanvivan.app.viewmodels.onboarding

import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.plusAssign
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Topic
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecases.GetOnboardingBooksUsecase
import usecases.GetOnboardingTopicsUsecase
import usecases.SendSelectedBooksUsecase

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val getOnboardingTopicsUsecase: GetOnboardingTopicsUsecase,
    private val getOnboardingBooksUsecase: GetOnboardingBooksUsecase,
    private val sendSelectedBooksUsecase: SendSelectedBooksUsecase
) : StateViewModel<OnboardingViewModel.ViewState, OnboardingViewModel.OnboardingAction>("OnboardingViewModel") {

    /**
     * The next page to request. It starts at 1 and advances only after a page arrives, so a failed
     * request asks again for the same number.
     */
    private var page: Int = 1
    /**
     * Fed into isLoading at the start of loadBooks and set false when the first page arrives, so
     * only that first fetch shows loading.
     */
    private var loading: Boolean = true

    init {
        loadTopics()
    }

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    private fun loadTopics() {
        updateState { copy(isLoading = true) }

        // An empty topic list calls loadBooks with its default empty list, and an error goes to
        // onLoadError.
        compositeSubscription += getOnboardingTopicsUsecase.execute()
            .subscribe({ topics ->
                if (topics.isNotEmpty()) {
                    // Продолжить онбординг
                    updateState {
                        copy(
                            isLoading = false,
                            showTopics = showTopics.copy(topics = topics),
                            currentState = OnboardingState.TOPICS
                        )
                    }
                } else {
                    // Пропустить выбор тем
                    loadBooks()
                }
            }, { onLoadError() })
    }

    private fun onLoadError() {
        updateState {
            copy(
                isLoading = false,
                currentState = OnboardingState.ERROR
            )
        }
        sendEvent(OnboardingAction.ShowError)
    }

    fun loadBooks(topics: List<Topic> = listOf()) {
        updateState {
            copy(isLoading = loading, showTopics = showTopics.copy(selectedTopics = topics))
        }

        // hasMore defaults to true, so the first call always fetches. Once a page reports false,
        // calls return here without touching page, though the selectedTopics update above still
        // applies.
        if (!currentState.showBooks.hasMore) {
            // Можно больше не загружать список книг
            return
        }

        compositeSubscription += getOnboardingBooksUsecase.execute(topics, page)
            .doOnSuccess {
                // doOnSuccess runs before the subscriber. For example, the first call requests
                // page 1 and page becomes 2, so the next call requests 2.
                page += 1
            }
            .subscribe({ booksPage ->
                loading = false
                // The page's hasMore replaces the stored value, so it decides the early return on
                // the next call.
                updateState {
                    copy(
                        isLoading = false,
                        showBooks = showBooks.copy(books = showBooks.books + booksPage, hasMore = booksPage.hasMore),
                        currentState = OnboardingState.BOOKS
                    )
                }

                // The check runs after the merge, so CLOSE is reached only when no page so far
                // held any book.
                if (currentState.showBooks.books.isEmpty()) {
                    // Может быть загружено после выбора категории, которая ни содержит книг => пропустить
                    updateState { copy(isLoading = false, currentState = OnboardingState.CLOSE) }
                }

            }, { onSelectionError() })
    }

    private fun onSelectionError() {
        updateState {
            copy(
                isLoading = false,
                currentState = OnboardingState.ERROR
            )
        }
        sendEvent(OnboardingAction.ShowError)
    }

    fun retryCurrentStep() {
        // TOPICS resends the saved topic selection, and BOOKS resends the saved book selection.
        // Every other state, including the ERROR that all error handlers set, reloads topics.
        when (currentState.currentState) {
            OnboardingState.TOPICS -> loadBooks(currentState.showTopics.selectedTopics)
            OnboardingState.BOOKS -> submitSelectedBooks(currentState.showBooks.selectedBooks)
            else -> loadTopics()
        }
    }

    fun submitSelectedBooks(books: List<Book>) {
        sendEvent(OnboardingAction.ShowLoader)
        // The chosen books are kept in state, where the BOOKS branch of retryCurrentStep reads
        // them.
        updateState {
            copy(
                showBooks = showBooks.copy(selectedBooks = books),
                currentState = OnboardingState.LOADER
            )
        }

        compositeSubscription += sendSelectedBooksUsecase.execute(books)
            .subscribe({ finishOnboarding() }, { e ->
                sendEvent(OnboardingAction.ShowError)
                updateState { copy(currentState = OnboardingState.ERROR) }
            })
    }

    private fun finishOnboarding() {
        // The persisted flag is cleared only after the submission succeeds.
        Preferences.shouldShowOnboardingScreen = false
        updateState { copy(currentState = OnboardingState.CLOSE) }
        sendEvent(OnboardingAction.Close)
    }

    fun dismissOnboarding() {
        // Closes without submitting, without clearing the preference and without sending an event.
        updateState { copy(currentState = OnboardingState.CLOSE) }
    }

    /**
     * An immutable snapshot in which every change is a copy made inside updateState.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val showTopics: ShowTopics = ShowTopics(),
        val showBooks: ShowBooks = ShowBooks(),
        val currentState: OnboardingState = OnboardingState.NONE
    ) : StateViewModel.UiState {

        data class ShowTopics(val topics: List<Topic> = listOf(), val selectedTopics: List<Topic> = listOf())

        data class ShowBooks(
            val books: List<Book> = listOf(),
            val selectedBooks: List<Book> = listOf(),
            val hasMore: Boolean = true
        )
    }

    /**
     * One-off UI signals, delivered through sendEvent rather than kept in ViewState.
     */
    sealed class OnboardingAction : StateViewModel.UiEvent {
        data object ShowError : OnboardingAction()
        data object Close : OnboardingAction()
        data object ShowLoader : OnboardingAction()
    }

    /**
     * TODO: Перейти на интенты и стейт
     */
    enum class OnboardingState {
        NONE,
        TOPICS,
        BOOKS,
        LOADER,
        ERROR,
        CLOSE
    }
}
