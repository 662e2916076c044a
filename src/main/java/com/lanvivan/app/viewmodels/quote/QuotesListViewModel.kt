/*
 * Loads and pages a list of quotes for a book, chosen by the list kind saved in the screen's
 * state: all quotes for the book, the MY_FOR_BOOK set, or one user's quotes by login. Each
 * successful load appends to ViewState.quotes and moves the page counter on, while change-bus
 * subscriptions keep the list in step with quotes and books edited or removed elsewhere. Removal,
 * comment saving and likes change the list at once; if removal or saving fails, the change is
 * undone and a Failure event is posted. The editing index must be shifted or restored whenever an
 * item is taken out or put back.
 */
package com.lanvivan.app.viewmodels.quote

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.addDisposable
import com.lanvivan.common.addSubscription
import com.lanvivan.common.doNothing
import com.lanvivan.common.insertedAt
import com.lanvivan.common.notEmpty
import com.lanvivan.common.nullIfEmpty
import com.lanvivan.common.removedAt
import com.lanvivan.common.replacedAt
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book3
import com.lanvivan.core.model.ImpressionListMerger
import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.Reportable
import com.lanvivan.core.model.UserProfile
import changes.EntityChangeBus
import social.CreateReportUseCase
import social.LikeUseCase
import quotes.GetQuotesUseCase
import quotes.RemoveQuoteUseCase
import quotes.SaveQuoteUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import rx.Single

/**
 * The three optional arguments (book, user, title) and the required list kind come from the
 * SavedStateHandle, so the screen must pass them under these keys.
 */
@HiltViewModel
class QuotesListViewModel @Inject constructor(
    private val getQuotesUsecase: GetQuotesUseCase,
    private val saveQuoteUsecase: dagger.Lazy<SaveQuoteUseCase>,

    private val removeQuoteUsecase: dagger.Lazy<RemoveQuoteUseCase>,
    private val likeUsecase: dagger.Lazy<LikeUseCase>,
    private val createReportUsecase: dagger.Lazy<CreateReportUseCase>,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<QuotesListViewModel.ViewState>() {

    companion object

    /**
     * Throws during construction when the key is missing, so the view model cannot exist without a
     * list kind.
     */
    val listKind: QuoteRepository.ListKind =
        savedStateHandle["list_kind"] ?: error("No listKind is specified for QuotesListActivity intent")
    val book: Book3? = savedStateHandle["book"]
    val user: UserProfile? = savedStateHandle["user"]
    val title: String? = savedStateHandle["title"]
    /**
     * Set after each successful load to ITEMS while more pages remain and to COMPLETED on the last
     * one.
     */
    private var loadState: LoadableStateViewModel.SimpleLoadState by loadStateDelegate()
    /**
     * The next page to request; it advances only in doOnSuccess, so a failed load retries the same
     * page.
     */
    private var page = 1

    init {
        // Resets paging and state before the first load, so the first request always asks for page
        // 1 with an empty list.
        launchCoroutine {
            page = 1
            updateState { it.copy(loading = false, error = null, quotes = emptyList(), hasMore = true, editingQuoteIndex = null) }
            loadPage()
        }

        // Edits to either a quote or a book are offered to the merger; it returns null when
        // nothing in the list changed, and the state is then left alone.
        for (cls in arrayOf(Quote::class, Book3::class)) {
            subscriptionsOf(this)
                .addSubscription(
                    EntityChangeBus.instance
                        .observe(cls.java, ChangeType.EDITED, this)
                        .subscribe { (changed) ->
                            ImpressionListMerger.merge(viewState().quotes, changed)?.let { quotes ->
                                updateState { it.copy(quotes = quotes) }
                            }
                        }
                )
        }
        // A quote removed elsewhere is dropped by uuid; no update is made when it is not in the
        // list.
        subscriptionsOf(this)
            .addSubscription(
                EntityChangeBus.instance
                    .observe(Quote::class.java, ChangeType.REMOVED, this)
                    .subscribe { (removed) ->
                        (removed as Quote).let { deletedQuote ->
                            viewState().quotes.indexOfFirst { it.uuid == deletedQuote.uuid }.notEmpty()?.let { index ->
                                updateState { it.copy(quotes = it.quotes.removedAt(index)) }
                            }
                        }
                    }
            )
    }

    override fun createInitialState(): ViewState = ViewState(
        loading = false,
        error = null,
        quotes = emptyList(),
        hasMore = true,
        editingQuoteIndex = null,
    )

    /**
     * Marks loading and clears any old error before the request, so the UI shows the spinner and
     * not the previous failure.
     */
    override fun loadPage() {
        updateState {
            it.copy(
                loading = true,
                error = null,
            )
        }
        // Each branch yields null when its book or user is missing, and the elvis turns that into
        // a failing Single, so the error path runs rather than a crash.
        val quotesSingle = (
            when (listKind) {
                QuoteRepository.ListKind.BOOK -> {
                    book?.uuid?.let {
                        getQuotesUsecase.getBookQuotes(it, page)
                    }
                }

                // Unlike the other kinds, this request takes no page number.
                QuoteRepository.ListKind.MY_FOR_BOOK -> {
                    book?.uuid?.let {
                        getQuotesUsecase.getMyBookQuotes(it)
                    }
                }

                QuoteRepository.ListKind.USER_FOR_BOOK -> {
                    book?.uuid?.let { bookUuid ->
                        user?.login?.let { userLogin ->
                            getQuotesUsecase.getUserBookQuotes(bookUuid, userLogin, page)
                        }
                    }
                }
            }
            ) ?: Single.error(IllegalArgumentException("No book or user are specified for this screen"))
        // The page counter moves on before the subscriber runs; on success the new items are
        // appended to the old ones, so pages accumulate in request order.
        subscriptions().addSubscription(
            quotesSingle.doOnSuccess { page++ }
                .subscribe(
                    { answer ->
                        loadState = if (answer.hasMore) {
                            LoadableStateViewModel.SimpleLoadState.ITEMS
                        } else {
                            LoadableStateViewModel.SimpleLoadState.COMPLETED
                        }
                        updateState {
                            it.copy(
                                loading = false,
                                quotes = it.quotes + answer,
                                hasMore = answer.hasMore
                            )
                        }
                    },
                    { error ->
                        updateState {
                            it.copy(
                                loading = false,
                                error = error
                            )
                        }
                    }
                )
        )
    }

    /**
     * Takes the quote out of the list at once, then asks the use case to remove it. If that fails,
     * the quote is put back at the same index. An uncommon call order matters here: doOnError
     * posts the Failure event before the subscriber's error handler restores the list.
     */
    fun startEdit(quote: Quote) {
        viewState().quotes.indexOfFirst { it.uuid == quote.uuid }.notEmpty().invokeNotNull({ "quote is not found in viewState.quotes" }) { index ->
            val currentEditing = viewState().editingQuoteIndex
            // Если был другой редактируемый изначально, то
            // здесь учитываем его смещение из-за удаления одной цитаты.
            val editingIndexAfterRemoval = if (currentEditing != null && currentEditing != index) {
                // Removing an item shifts every later one down by one: with editing index 5 and
                // removed index 2 the result is 4, with 1 and 3 it stays 1. When the removed quote
                // was the one being edited, the editing index becomes null.
                if (currentEditing < index) currentEditing else currentEditing - 1
            } else {
                null
            }
            updateState {
                it.copy(
                    quotes = it.quotes.removedAt(index),
                    editingQuoteIndex = editingIndexAfterRemoval
                )
            }

            removeQuoteUsecase.get().removeQuote(quote.uuid)
                .doOnError { postEvent(Event.Failure(it)) }
                .subscribe(
                    {
                        onItemRemoved(quote)
                    },
                    {
                        // Restores the quote and the editing index captured before removal, which
                        // undoes both changes made above.
                        updateState { state ->
                            state.copy(
                                quotes = state.quotes.insertedAt(index, quote),
                                editingQuoteIndex = currentEditing
                            )
                        }
                    }
                )
        }
    }

    /**
     * Finds the quote by equality, not by uuid as the other methods do. It then sets isEditing on
     * that item only and records its position as the editing index.
     */
    fun markQuoteEditing(quote: Quote) {
        viewState().quotes.indexOf(quote).notEmpty().invokeNotNull({ "quote is not found in viewState.quotes" }) { index ->
            updateState {
                it.copy(
                    quotes = if (index == -1) it.quotes else it.quotes.mapIndexed { i: Int, q: Quote ->
                        if (i == index) q.copy(isEditing = true) else q
                    },
                    editingQuoteIndex = index
                )
            }
        }
    }

    /**
     * Applies a trimmed comment to the quote at editingQuoteIndex; a null index becomes -1, which
     * getOrNull turns into null. A blank comment becomes null. The list and the editing index are
     * updated before the save, and rolled back if the save fails.
     */
    fun updateComment(newComment: String?) {
        newComment?.trim().let { comment ->
            viewState().editingQuoteIndex.let { index ->
                viewState().quotes.getOrNull(index ?: -1).invokeNotNull({ "quote is not found in viewState.quotes" }) { quoteInList ->
                    quoteInList.copy(
                        comment = comment?.nullIfEmpty(),
                        isEditing = false
                    ).also { updatedQuote ->
                        updateState { state ->
                            state.copy(
                                quotes = state.quotes.replacedAt(state.quotes.indexOfFirst { it.uuid == quoteInList.uuid }, updatedQuote),
                                editingQuoteIndex = null
                            )
                        }
                        // The stored quote is passed unchanged; the new comment goes separately as
                        // the comment argument.
                        saveQuoteUsecase.get().saveQuote(quoteInList, comment = updatedQuote.comment)
                            .subscribe(
                                { doNothing() },
                                { rollbackEdit(quoteInList, index, it) }
                            )
                    }
                }
            }
        }
    }

    /**
     * Puts the pre-edit quote back by uuid and restores the editing index passed in, then reports
     * the error as an event.
     */
    private fun rollbackEdit(oldQuote: Quote, oldEditingIndex: Int?, error: Throwable) {
        updateState { state ->
            state.copy(
                quotes = state.quotes.replacedAt(state.quotes.indexOfFirst { it.uuid == oldQuote.uuid }, oldQuote),
                editingQuoteIndex = oldEditingIndex
            )
        }
        postEvent(Event.Failure(error))
    }

    /**
     * Sends a report as fire-and-forget: onErrorComplete swallows any failure, and the
     * subscription is not kept.
     */
    fun report(reportable: Reportable) {
        createReportUsecase.get().createReport(reportable)
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The liked entity returned by the use case is cast to Quote and swapped into the list;
     * failures surface as a Failure event.
     */
    fun like(likable: Likable) {
        disposables().addDisposable(
            likeUsecase.get().like(likable)
                .map { it as Quote }
                .subscribe(
                    {
                        applyLikeUpdate(it)
                    },
                    {
                        postEvent(Event.Failure(it))
                    }
                )
        )
    }

    /**
     * Replaces the list entry that has the same uuid with the updated quote, so its place in the
     * list is kept.
     */
    private fun applyLikeUpdate(quote: Quote) {
        updateState { state ->
            state.copy(
                quotes = state.quotes.replacedAt(state.quotes.indexOfFirst { it.uuid == quote.uuid }, quote)
            )
        }
    }

    /**
     * Immutable screen state, changed only through copy inside updateState.
     */
    data class ViewState(
        val loading: Boolean,
        override val error: Throwable?,
        val quotes: List<Quote>,
        val hasMore: Boolean,
        val editingQuoteIndex: Int?
    ) : LoadableStateViewModel.LoadableViewState {
        override val isLoading: Boolean
            get() = loading

        /**
         * Prints the list size rather than the quotes themselves, which keeps log output short for
         * long lists.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, quotes.size=${quotes.size}, hasMore=$hasMore, editingQuoteIndex=$editingQuoteIndex)"
    }

    /**
     * One-off events for the UI; Failure carries the error from a failed removal, save or like.
     */
    sealed class Event : BaseViewModel.ViewModelEvent {
        class Failure(val throwable: Throwable) : Event()
    }
}
