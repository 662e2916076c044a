package com.lanvivan.app.viewmodels.onboarding

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.plusAssign
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecases.Book
import usecases.GetOnboardingBooksUsecase
import usecases.GetOnboardingTopicsUsecase
import usecases.SendSelectedBooksUsecase
import usecases.Topic

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val getOnboardingTopicsUsecase: GetOnboardingTopicsUsecase,
    private val getOnboardingBooksUsecase: GetOnboardingBooksUsecase,
    private val sendSelectedBooksUsecase: SendSelectedBooksUsecase
) : BaseViewModel<OnboardingViewModel.ViewState, OnboardingViewModel.OnboardingAction>() {

    private var page: Int = 1
    private var loading: Boolean = true

    init {
        // Topics start loading as soon as the view model is created, so the first state the screen
        // sees is already loading.
        loadTopics()
    }

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    private fun loadTopics() {
        update { copy(isLoading = true) }

        // An empty topic list skips straight to books with no topics selected.
        compositeSubscription() += getOnboardingTopicsUsecase.execute()
            .subscribe({ topics ->
                if (topics.isNotEmpty()) {
                    // Продолжить онбординг
                    update {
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
        update {
            copy(
                isLoading = false,
                currentState = OnboardingState.ERROR
            )
        }
        emitEvent(OnboardingAction.ShowError)
    }

    fun loadBooks(topics: List<Topic> = listOf()) {
        update {
            // The full-screen loader shows only until the first page of books arrives, because
            // loading becomes false after that. Later pages load without covering the list.
            copy(isLoading = loading, showTopics = showTopics.copy(selectedTopics = topics))
        }

        // Once a response reports hasMore = false, further calls do nothing, even if they pass
        // different topics.
        if (!currentViewState.showBooks.hasMore) {
            // Можно больше не загружать список книг
            return
        }

        compositeSubscription() += getOnboardingBooksUsecase.execute(topics, page)
            .doOnSuccess {
                // The page advances only on success, so a retry after an error requests the same
                // page again.
                page += 1
            }
            .subscribe({
                loading = false
                update {
                    copy(
                        isLoading = false,
                        showBooks = showBooks.copy(books = showBooks.books + it, hasMore = it.hasMore),
                        currentState = OnboardingState.BOOKS
                    )
                }

                // An empty list after the merge means the chosen topics gave no books at all, so
                // onboarding closes instead of showing an empty screen.
                if (currentViewState.showBooks.books.isEmpty()) {
                    // Может быть загружено после выбора категории, которая ни содержит книг => пропустить
                    update { copy(isLoading = false, currentState = OnboardingState.CLOSE) }
                }

            }, { onSelectionError() })
    }

    private fun onSelectionError() {
        update {
            copy(
                isLoading = false,
                currentState = OnboardingState.ERROR
            )
        }
        emitEvent(OnboardingAction.ShowError)
    }

    fun retryCurrentStep() {
        when (currentViewState.currentState) {
            // The step to retry depends on the screen state. From TOPICS the saved topic selection
            // is reloaded, from BOOKS the saved book selection is resent, and any other state
            // restarts from topics.
            OnboardingState.TOPICS -> loadBooks(currentViewState.showTopics.selectedTopics)
            OnboardingState.BOOKS -> submitSelectedBooks(currentViewState.showBooks.selectedBooks)
            else -> loadTopics()
        }
    }

    fun submitSelectedBooks(books: List<Book>) {
        emitEvent(OnboardingAction.ShowLoader)
        update {
            // The selection is stored before sending so that retryCurrentStep can resend the same
            // books.
            copy(
                showBooks = showBooks.copy(selectedBooks = books),
                currentState = OnboardingState.LOADER
            )
        }

        compositeSubscription() += sendSelectedBooksUsecase.execute(books)
            .subscribe({ finishOnboarding() }, { e ->
                emitEvent(OnboardingAction.ShowError)
                update { copy(currentState = OnboardingState.ERROR) }
            })
    }

    private fun finishOnboarding() {
        // The flag is cleared only after the selection has been sent. dismissOnboarding leaves it
        // set, so onboarding can appear again on a later launch.
        Preferences.setShouldShowOnboardingScreen(false)
        update { copy(currentState = OnboardingState.CLOSE) }
        emitEvent(OnboardingAction.Close)
    }

    fun dismissOnboarding() {
        update { copy(currentState = OnboardingState.CLOSE) }
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val showTopics: ShowTopics = ShowTopics(),
        val showBooks: ShowBooks = ShowBooks(),
        val currentState: OnboardingState = OnboardingState.NONE
    ) : BaseViewModel.ViewModelState {

        data class ShowTopics(val topics: List<Topic> = listOf(), val selectedTopics: List<Topic> = listOf())

        data class ShowBooks(
            val books: List<Book> = listOf(),
            val selectedBooks: List<Book> = listOf(),
            val hasMore: Boolean = true
        )
    }

    sealed class OnboardingAction : BaseViewModel.ViewModelEvent {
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
