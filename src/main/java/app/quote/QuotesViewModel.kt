/*
 * Backs a paged list of quotes for one book, choosing which quotes to fetch by the list kind read
 * from saved state. load fetches the current page and appends it to state, and the refresh action
 * clears the list and resets the page counter before calling it again. Like, comment editing and
 * deletion update the list, and comment editing and deletion put the old entry back if the server
 * call fails. Change-bus subscriptions keep the list in step with quote or book edits and quote
 * removals made elsewhere. The one quote whose comment is being edited is tracked by index in
 * state.
 */
package app.quote

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Likable
import app.book.model.Reportable
import app.book.model.applyUpdate
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import app.util6.consume
import app.util6.nullIfBlank
import app.util6.plusAssign
import app.util6.toIndexOrNull
import app.util6.withInsertedAt
import app.util6.withoutIndex
import app.util6.withReplacedAt
import app.notifier.ChangeBus
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject

@HiltViewModel
class QuotesViewModel @Inject internal constructor(
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: Lazy<SaveQuoteUsecase>,
    private val removeQuoteUsecase: Lazy<RemoveQuoteUsecase>,
    private val likeUsecase: Lazy<LikeUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<QuotesViewModel.ViewState, QuotesViewModel.Effect>() {

    /**
     * Required: building the view model throws at once when the saved state has no list kind.
     */
    val listKind = savedStateHandle.get<QuoteRepository.ListKind>("list_kind") ?: throw IllegalStateException(
        "No listKind is specified for QuotesListActivity intent"
    )

    /**
     * book, user and title may be null; load turns a missing book into an IllegalArgumentException
     * error state.
     */
    val book = savedStateHandle.get<Book>("book")
    val user = savedStateHandle.get<UserProfile>("user")
    val title = savedStateHandle.get<String>("title")

    private var loadState: LoadableStateViewModel.SimpleLoadState by createLoadStateDelegate()
    /**
     * Starts at 1 and rises only after a successful load, so a failed load retries the same page.
     */
    private var page = 1

    init {
        // Starts over from the first page with an empty list
        setRefreshAction {
            // Reset before load so the first page is fetched again.
            page = 1
            // The list has to be emptied here because load appends to whatever quotes are already
            // in state.
            updateState {
                copy(
                    isLoading = false,
                    error = null,
                    quotes = listOf(),
                    hasMore = true,
                    editingIndex = null
                )
            }
            load()
        }

        // Edits of a quote or of its book are applied to the loaded list
        for (kClass in arrayOf(Quote::class, Book::class)) {
            compositeSubscription += ChangeBus.observe(kClass.java, ChangeType.EDITED, this).subscribe { change ->
                val changed = change?.first ?: return@subscribe
                // Book edits go through the same list update as quote edits; only Quote items of
                // the result are kept, and a null result leaves state untouched.
                val updatedQuotes = state.quotes.applyUpdate(changed)?.filterIsInstance<Quote>()
                if (updatedQuotes != null) updateState { copy(quotes = updatedQuotes) }
            }
        }
        compositeSubscription += ChangeBus.observe(Quote::class.java, ChangeType.REMOVED, this).subscribe { change ->
            val quote = change?.first ?: return@subscribe
            // Matched by uuid, so a removed copy with other field values still finds its row.
            val index = state.quotes.indexOfFirst { it.uuid == quote.uuid }.toIndexOrNull()
            if (index != null) updateState { copy(quotes = quotes.withoutIndex(index)) }
        }
    }

    override fun load() {
        updateState { copy(isLoading = true, error = null) }
        // The call depends on the list kind: MY_FOR_BOOK passes no page, and USER_FOR_BOOK with no
        // user login yields null, which also falls through to the error. The HTML flag is true
        // only for a Book2 whose isHtml is set.
        compositeDisposable += (book?.uuid?.let { bookUuid ->
            when (listKind) {
                QuoteRepository.ListKind.BOOK -> getQuotesUsecase.getBookQuotes(bookUuid, (book as? Book2)?.isHtml == true, page)
                QuoteRepository.ListKind.MY_FOR_BOOK -> getQuotesUsecase.getMyQuotesForBook(bookUuid, (book as? Book2)?.isHtml == true)
                QuoteRepository.ListKind.USER_FOR_BOOK -> user?.login?.let { login ->
                    getQuotesUsecase.getUserQuotesForBook(bookUuid, (book as? Book2)?.isHtml == true, login, page)
                }
            }
        } ?: Single.error(IllegalArgumentException("No book or user are specified for this screen")))
            .doOnSuccess { page++ }
            .subscribe(
                { loaded ->
                    loadState = if (loaded.hasNextPage())
                        // ITEMS while the server reports another page, COMPLETED after the last
                        // one.
                        LoadableStateViewModel.SimpleLoadState.ITEMS
                    else
                        LoadableStateViewModel.SimpleLoadState.COMPLETED
                    // Appends: 20 loaded quotes plus a second page of 20 gives 40, and hasMore
                    // follows the same next-page check as loadState.
                    updateState { copy(isLoading = false, quotes = quotes + loaded, hasMore = loaded.hasNextPage()) }
                },
                { e -> updateState { copy(isLoading = false, error = e) } })
    }

    fun likeQuote(likable: Likable) {
        // The toggled result is cast to Quote and swapped into the row whose uuid matches.
        compositeDisposable += likeUsecase.get().toggle2(likable)
            .map { it as Quote }
            .subscribe(
                { quote ->
                    updateState { copy(quotes = quotes.withReplacedAt(quotes.indexOfFirst { it.uuid == quote.uuid }, quote)) }
                },
                { sendEvent(Effect.ShowError(it)) }
            )
    }

    fun startEditingQuote(quote: Quote) {
        // Found by equality rather than uuid, so the argument must match the stored quote exactly.
        val index = state.quotes.indexOf(quote).toIndexOrNull()
        invokeNotNull(index, "quote is not found in viewState.quotes") { editIndex ->
            updateState {
                // Flags the chosen quote and clears the flag on any other, so at most one row is
                // in edit mode.
                copy(quotes = quotes.mapIndexed { i, q ->
                    if (i == editIndex) q.copy(isEditing = true)
                    else if (q.isEditing) q.copy(isEditing = false)
                    else q
                }, editingIndex = editIndex)
            }
        }
    }

    fun updateComment(newComment: String?) {
        val newCommentTrimmed = newComment?.trim()
        val quoteIndex = state.editingIndex
        // With no editing index, -1 makes getOrNull return null and nothing is saved.
        val editingQuote = state.quotes.getOrNull(quoteIndex ?: -1)
        invokeNotNull(editingQuote, "quote is not found in viewState.quotes") { oldQuote ->
            val newQuote = oldQuote.copy(comment = newCommentTrimmed?.nullIfBlank(), isEditing = false)
            // The list changes before the save call. On failure the old quote and the old editing
            // index come back, which reopens the editor.
            updateState { copy(quotes = quotes.withReplacedAt(quotes.indexOfFirst { it.uuid == oldQuote.uuid }, newQuote), editingIndex = null) }
            saveQuoteUsecase.get().update(oldQuote = oldQuote, newComment = newQuote.comment).subscribe(
                { consume() },
                { e ->
                    updateState { copy(quotes = quotes.withReplacedAt(quotes.indexOfFirst { it.uuid == oldQuote.uuid }, oldQuote), editingIndex = quoteIndex) }
                    sendEvent(Effect.ShowError(e))
                },
            )
        }
    }

    fun deleteQuote(quote: Quote) {
        val index = state.quotes.indexOfFirst { it.uuid == quote.uuid }.toIndexOrNull()
        invokeNotNull(index, "quote is not found in viewState.quotes") { removedIndex ->
            val oldEditingIndex = state.editingIndex
            // Keeps the editing index on the same quote: editing 5 and removing 2 gives 4,
            // removing 7 keeps 5, and removing 5 itself gives null.
            val newEditingIndex = if (oldEditingIndex == null || oldEditingIndex == removedIndex) {
                null
            } else {
                if (oldEditingIndex < removedIndex) oldEditingIndex else oldEditingIndex - 1
            }
            // The row disappears before the server call. On failure the error is shown and the
            // quote goes back in at its old index with the old editing index.
            updateState { copy(quotes = quotes.withoutIndex(removedIndex), editingIndex = newEditingIndex) }
            removeQuoteUsecase.get().execute(quote.uuid)
                .doOnError { sendEvent(Effect.ShowError(it)) }
                .subscribe(
                    { notifyRemoved(quote) },
                    { updateState { copy(quotes = quotes.withInsertedAt(removedIndex, quote), editingIndex = oldEditingIndex) } }
                )
        }
    }

    /**
     * Errors are dropped, and state is not changed either way.
     */
    fun reportContent(reportable: Reportable) {
        createReportUsecase.get().reportSpam(reportable)
            .onErrorComplete()
            .subscribe()
    }

    /**
     * hasMore begins true so the list can ask for the first page.
     */
    override fun createInitialState() = ViewState(
        isLoading = false,
        error = null,
        quotes = listOf(),
        hasMore = true,
        editingIndex = null,
    )

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val quotes: List<Quote>,
        val hasMore: Boolean,
        val editingIndex: Int?,
    ) : LoadableStateViewModel.ViewState {
        // Prints only the number of quotes, not their contents.
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, quotes.size=${quotes.size}, hasMore=$hasMore, editingQuoteIndex=$editingIndex)"
    }

    sealed class Effect : StateViewModel.UiEvent {
        class ShowError(val throwable: Throwable) : Effect()
    }

    companion object
}
