/*
 * Loads one user's books, audiobooks and comicbooks for a given subset and exposes all three as a
 * single view state. The subset and login are read from the saved state during construction.
 * loadBooks sends the three use-case requests together and, on the main thread, either fills all
 * three lists or records the error. A connection watcher started in init calls loadBooks again
 * when the network returns after a failed attempt.
 */
package com.lanvivan.app.viewmodels.mixedbooks

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.RxUtils
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCases
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import paging.AchievementsPage
import paging.EpisodeListFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import rx.Single
import rx.android.schedulers.AndroidSchedulers

@HiltViewModel
class UserMixedBooksListViewModel @Inject constructor(
    private val getBooksUsecase: GetBookUseCase,
    private val getAudiobooksUsecase: AudiobookUseCases,
    private val getComicbooksUsecase: GetComicbookUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<UserMixedBooksListViewModel.ViewState, UserMixedBooksListViewModel.NoEvent>() {
    companion object

    /**
     * error() throws IllegalStateException, so building the view model without a "subset" entry
     * fails at once; both lookups run before the init block.
     */
    val subset = savedStateHandle.get<MixedBooksRepository.Subset>("subset")
        ?: error("No subset is specified for UserMixedBooksListActivity intent")

    val login = savedStateHandle.get<String>("login")
        ?: error("No login is specified for UserMixedBooksListActivity intent")

    init {
        // Retry loading once the connection comes back after a failed attempt
        launch {
            // drop(1) skips the first value the flow emits, so only later connection changes can
            // trigger a reload.
            connectionStateFlow.drop(1).collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    // Reloads only when the connection is up and the last attempt ended in an
                    // error; a successful or still-running load is left alone.
                    if (value && viewState.error != null) {
                        loadBooks()
                    }
                }
            })
        }
    }

    private fun setError(error: Throwable) {
        // Clears the loading flag so the screen can show the error; any lists already in the state
        // are kept.
        mutableState.update { it.copy(isLoading = false, error = error) }
    }

    /**
     * Starts in the loading state, so progress shows before loadBooks has run.
     */
    override fun createInitialState() = ViewState(
        isLoading = true, error = null,
        books = EpisodeListFactory.create(),
        audiobooks = EpisodeListFactory.create(),
        comicbooks = EpisodeListFactory.create()
    )

    fun loadBooks() {
        val state = viewState
        // Returns early when any list already holds items, so repeated calls or retries do not
        // fetch again; for example, after a success with 3 books and no audiobooks, later calls do
        // nothing.
        if (state.hasAnyItems()) return

        mutableState.update { it.copy(isLoading = true, error = null) }

        val sub = subscriptions
        val booksSingle = getBooksUsecase.getBooks(
            BookRepository.ListParams(
                kind = BookRepository.ListKind.USER,
                userLogin = login,
                subset = subset.forBooks
            )
        )

        val audiobooksSingle = getAudiobooksUsecase.getAudiobooks(
            AudiobookRepository.ListParams(
                kind = AudiobookRepository.ListKind.USER,
                subset = subset.forAudiobooks,
                login = login
            )
        )

        val comicbooksSingle = getComicbooksUsecase.getComicbooks(
            ComicbookRepository.ListParams(
                kind = ComicbookRepository.ListKind.USER,
                subset = subset.forComicbooks,
                login = login
            )
        )

        // zip emits only after all three requests succeed. If any one fails, the error handler
        // receives that throwable and none of the lists is updated.
        val s = Single.zip(booksSingle, audiobooksSingle, comicbooksSingle) { t: AchievementsPage, t2: AchievementsPage, t3: AchievementsPage ->
            Triple(t, t2, t3)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (books, audiobooks, comicbooks) ->
                    mutableState.update { it.copy(isLoading = false, books = books, audiobooks = audiobooks, comicbooks = comicbooks) }
                },
                { e -> setError(e) }
            )
        // Adds the subscription to the subscriptions holder taken above.
        RxUtils.add(sub, s)
    }

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val books: AchievementsPage?,
        val audiobooks: AchievementsPage?,
        val comicbooks: AchievementsPage?
    ) : BaseViewModel.ViewModelState {
        /**
         * Treats null and empty alike, so this is true only when at least one list is non-null and
         * non-empty.
         */
        fun hasAnyItems(): Boolean = !(books.isNullOrEmpty() && audiobooks.isNullOrEmpty() && comicbooks.isNullOrEmpty())

        override fun toString(): String {
            // Prints list sizes instead of whole pages to keep log output short.
            return "ViewState(isLoading=$isLoading, error=$error, books.size=${books?.size}, audiobooks.size=${audiobooks?.size}, comicbooks.size=${comicbooks?.size})"
        }
    }

    class NoEvent : BaseViewModel.ViewModelEvent
}
