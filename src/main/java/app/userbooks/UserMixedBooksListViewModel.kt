/*
 * Loads one user's books, audiobooks and comicbooks for a single subset and exposes them together
 * as one view state. The subset and login are read from saved state at construction. loadBooks
 * starts three requests, waits for all of them, and writes either the three lists or the error
 * into the state on the main thread. A later true value from connectionState runs loadBooks again
 * while an error is stored, and loadBooks does nothing once any list holds items.
 */
package app.userbooks

import androidx.lifecycle.SavedStateHandle
import app.usecase2.GetBooksUsecase
import rxutils.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import sync.progress2.PagedList
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import paging.emptyPagedList

@HiltViewModel
class UserMixedBooksListViewModel @Inject constructor(
    private val getBooksUsecase: GetBooksUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val getComicbooksUsecase: GetComicbooksUsecase,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<UserMixedBooksListViewModel.ViewState, UserMixedBooksListViewModel.NoEffect>() {

    companion object {
        private const val SUBSET = "subset"
        private const val LOGIN = "login"
    }

    /**
     * Both values are read while the object is being built, so a missing subset or login makes
     * creating the view model throw.
     */
    val subset = savedStateHandle.get<MixedBooksRepository.Subset>(SUBSET)
        ?: throw IllegalStateException("No subset is specified for UserMixedBooksListActivity intent")
    val login = savedStateHandle.get<String>(LOGIN)
        ?: throw IllegalStateException("No login is specified for UserMixedBooksListActivity intent")

    /**
     * The empty lists make hasItems false, so the first loadBooks call goes ahead.
     */
    override fun createInitialState() = ViewState(
        isLoading = true,
        error = null,
        books = emptyPagedList(),
        audiobooks = emptyPagedList(),
        comicbooks = emptyPagedList()
    )

    init {
        launchSafe {
            // The current value is skipped; later changes retry a failed load
            connectionState.drop(1).collect { isLoading ->
                if (isLoading && state.error != null) {
                    // A true value with no stored error is ignored, and so is any false value.
                    loadBooks()
                }
            }
        }
    }

    /**
     * The same login is used for all three requests; the one subset is turned into a per-type
     * subset by getForBooks, getForAudiobooks and getForComicbooks.
     */
    fun loadBooks() {
        if (state.hasItems) {
            // Lists that already have items are not reloaded
            return
        }

        // Clearing the error here means a retry shows loading rather than the old failure, while
        // the lists keep their earlier values.
        updateState { copy(isLoading = true, error = null) }
        compositeSubscription.run {
            val books = getBooksUsecase.getBooksPage(
                BookRepository.Params(
                    kind = BookRepository.ListKind.USER,
                    subset = subset.getForBooks(),
                    login = login
                )
            )
            val audiobooks = getAudiobooksUsecase.getAudiobookPage(
                AudiobookRepository.Params(
                    AudiobookRepository.ListKind.USER,
                    subset.getForAudiobooks(),
                    login = login
                )
            )
            val comicbooks = getComicbooksUsecase.getComicbookList(
                ComicbookRepository.Params(
                    kind = ComicbookRepository.ListKind.USER,
                    subset = subset.getForComicbooks(),
                    login = login
                )
            )
            // Zip emits only when all three requests succeed; if any one fails, only the error
            // handler runs and no list is replaced.
            val singleStatesList = Single.zip(
                books,
                audiobooks,
                comicbooks,
                ::Triple
            )
            // The subscription is kept in compositeSubscription, so it is held alongside the view
            // model's other subscriptions.
            this += singleStatesList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loaded ->
                        updateState {
                            copy(
                                isLoading = false,
                                books = loaded.first,
                                audiobooks = loaded.second,
                                comicbooks = loaded.third
                            )
                        }
                    },
                    { error ->
                        updateState {
                            // The lists are left as they were, so an earlier result stays visible
                            // next to the error.
                            copy(
                                isLoading = false,
                                error = error
                            )
                        }
                    }
                )
        }
    }

    /**
     * Carries no data, and nothing in this view model emits it.
     */
    class NoEffect : UiEvent

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val books: PagedList<Book>?,
        val audiobooks: PagedList<Audiobook>?,
        val comicbooks: PagedList<Comicbook>?
    ) : UiState {
        /**
         * True if at least one list is non-null and non-empty; for example, null books, no
         * audiobooks and two comicbooks give true.
         */
        val hasItems: Boolean
            get() = (books != null && books.isNotEmpty()) ||
                (audiobooks != null && audiobooks.isNotEmpty()) ||
                (comicbooks != null && comicbooks.isNotEmpty())

        /**
         * Only the list sizes are printed, so a null list shows as size=null and the items
         * themselves never appear in logs.
         */
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, books.size=${books?.size}, audiobooks.size=${audiobooks?.size}, comicbooks.size=${comicbooks?.size})"
        }
    }
}
