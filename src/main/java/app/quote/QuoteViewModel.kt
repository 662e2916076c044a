/*
 * Runs the screen for one quote, which comes from saved state or is fetched by its uuid. Every new
 * version of the quote goes through saveQuote into one relay. subscribeToQuote combines the relay
 * with the privacy flag and writes the result into the view state's resource, the only place this
 * class sets it. Likes, comment edits, hiding and resolved books all update the quote this way
 * first, then notifyEdited or notifyRemoved broadcast the change. Navigation, access results and
 * errors go out once each as ViewEvent values through sendEvent.
 */
package app.quote

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comment
import app.book.model.Likable
import app.notifier.ChangeBus
import app.social.CommentUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import app.subscription.access.SubscriptionManager
import app.usecase4.PrivacySettingsUsecase
import app.util6.nullIfBlank
import extensions.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.classTag
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Quote
import com.lanvivan.downloader.base.utils.logger.logError
import com.lanvivan.downloader.base.utils.logger.logErrorLazy
import com.lanvivan.utils.addPrivacySettingsToQuote
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import relay.ValueRelay
import resource.ResourceViewModel

@HiltViewModel
class QuoteViewModel @Inject internal constructor(
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: Lazy<SaveQuoteUsecase>,
    private val removeQuoteUsecase: Lazy<RemoveQuoteUsecase>,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val subscriptionManager: SubscriptionManager,
    likeUsecase: Lazy<LikeUsecase>,
    commentUsecase: Lazy<CommentUsecase>,
    createReportUsecase: Lazy<CreateReportUsecase>,
    savedStateHandle: SavedStateHandle,
) : ResourceViewModel<
        QuoteViewModel.ViewState,
        QuoteViewModel.ViewEvent,
        Quote>(likeUsecase, commentUsecase, createReportUsecase) {

    /**
     * Holds the full quote when the caller passed one, and null when only a uuid was given.
     */
    private val quote: Quote? = savedStateHandle["quote"]

    /**
     * The passed quote's uuid wins over the "quote_uuid" key. With neither present, construction
     * throws, so every later load has a uuid to ask for.
     */
    private val quoteUuid: String = quote?.uuid
        ?: savedStateHandle["quote_uuid"]
        ?: throw IllegalStateException(
            "No quote or quoteUuid is specified for QuoteActivity intent"
        )

    /**
     * A missing key means the comment input is not focused at start.
     */
    private val focusOnInput: Boolean = savedStateHandle["focus_on_input"] ?: false

    /**
     * Single entry point for quote values on this screen: saveQuote pushes into it and
     * subscribeToQuote turns each value into view state.
     */
    private val quoteSubject: ValueRelay<Quote> =
        ValueRelay.create()

    init {
        restoreQuote(quote)

        // For each edited Book2, a uuid that matches the current quote's book or serial replaces
        // that field. If both fields share the uuid, both checks run and both are replaced. A null
        // change is ignored.
        compositeSubscription += ChangeBus.observe(Book2::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                val book = change?.first ?: return@subscribe

                // With no quote loaded yet, state.resource?.copy yields null and saveQuote drops
                // it.
                if (book.uuid == state.resource?.book?.uuid) {
                    saveQuote(
                        state.resource?.copy(
                            book = book
                        )
                    )
                }

                if (book.uuid == state.resource?.serial?.uuid) {
                    saveQuote(
                        state.resource?.copy(
                            serial = book
                        )
                    )
                }
            }

        subscribeToQuote()

        // Reload after the connection comes back if the last load failed
        subscribeWith {
            // drop(1) skips the first value collected, so only later changes count. A reload
            // happens only when the connection becomes available and the last load ended with an
            // error.
            connectionState
                .drop(1)
                .collect { isAvailable ->
                    if (isAvailable && state.error != null) {
                        loadQuote()
                    }
                }
        }
    }

    /**
     * Starts as loading with no resource or comments; onQuoteLoaded or onLoadError clears the
     * flag.
     */
    override fun createInitialState(): ViewState {
        return ViewState(isLoading = true)
    }

    /**
     * Sets loading and clears the old error before subscribing. Success goes to onQuoteLoaded, and
     * failure to onLoadError, which stores the error that the connection watcher in init checks.
     */
    fun loadQuote() {
        scope.update {
            it.copy(
                isLoading = true,
                error = null
            )
        }

        // The stored quote first, then the server's (a quote opened by its uuid may be stored nowhere yet).
        compositeDisposable += getQuotesUsecase.getQuote(quoteUuid, reload = true)
            .subscribe(
                ::onQuoteLoaded,
                ::onLoadError
            )
    }

    fun openBook(book: Book) {
        // A serial needs its episode list before it opens, fetched with its uuid and episodesCount
        // and sent along with the event. If the fetch fails, only a log line is written and no
        // event is sent.
        if (book is Book2 && book.sourceType == "serial") {
            compositeSubscription += getSerialEpisodesUsecase
                .getEpisodes(
                    book.uuid,
                    book.episodesCount,
                )
                .subscribe(
                    { episodes ->
                        sendEvent(
                            ViewEvent.ShowBookEvent(
                                book = book,
                                items = episodes
                            )
                        )
                    },
                    { logEpisodesError(book) }
                )
        } else {
            // Other books open at once, with items left null.
            sendEvent(
                ViewEvent.ShowBookEvent(book = book)
            )
        }
    }

    fun downloadBook(book: Book2, isCellularAllowed: Boolean) {
        downloadUsecase.startDownload(
            book,
            isCellularAllowed
        )
    }

    fun addBookToLibrary(book: Book2) {
        // On success, onBookResolved puts the returned book into the quote's book or serial field.
        // On failure an error event is sent.
        addToLibraryUsecase.execute(book)
            .subscribe(
                ::onBookResolved,
                { e ->
                    onBookResolveError(book, e)
                }
            )
    }

    /**
     * Only pushes a copy with isHidden set through the relay; with no quote loaded, nothing
     * happens.
     */
    fun hideQuote() {
        saveQuote(state.resource?.copy(isHidden = true))
    }

    /**
     * Access is decided on the quote's openableBook. Without access the event carries no quote.
     */
    fun checkQuoteAccess(quote: Quote) {
        if (subscriptionManager.hasAccessTo(quote.openableBook)) {
            sendEvent(ViewEvent.ShowQuoteEvent(quote))
        } else {
            sendEvent(ViewEvent.ShowBookUnavailableEvent)
        }
    }

    fun getQuoteUuid(): String = quoteUuid

    /**
     * Behaves exactly like checkQuoteAccess.
     */
    fun requestQuoteAccess(quote: Quote) {
        checkQuoteAccess(quote)
    }

    /**
     * The text is trimmed and blank becomes null, so "  " clears the comment. Editing also unhides
     * the quote, because oldQuote has isHidden false. A quote must already be loaded, or the !!
     * below throws.
     */
    fun updateComment(newComment: String) {
        val userComment = newComment.trim()

        val oldQuote = state.resource!!.copy(isHidden = false)

        val updatedQuote = oldQuote.copy(
            comment = userComment.nullIfBlank()
        )

        // The edited quote is shown before the save finishes. If the save fails, onSaveError
        // pushes oldQuote back.
        saveQuote(updatedQuote)

        // The use case gets the pre-edit quote plus the new comment. Its result goes to
        // onQuoteSaved, which broadcasts the edit.
        saveQuoteUsecase
            .get()
            .update(
                oldQuote,
                newComment = updatedQuote.comment
            )
            .subscribe(
                ::onQuoteSaved
            ) { error: Throwable ->
                onSaveError(oldQuote, error)
            }
    }

    fun isFocusOnInput(): Boolean {
        return focusOnInput
    }

    /**
     * Deletes by the loaded quote's uuid. Success sends the removed event and broadcasts the
     * removal, while a missing quote is only logged.
     */
    fun deleteQuote() {
        val quote = state.resource
        if (quote != null) {
            removeQuoteUsecase.get().execute(quote.uuid)
                .subscribe({
                    onQuoteDeleted(quote)
                }, ::onDeleteQuoteError)
        } else {
            // The method name comes from the top frame of a new Throwable's stack trace, which is
            // this method.
            val message = "${classTag(this)}.${Throwable().stackTrace.first().methodName}(): onDeleteQuoteClick(): quote == null"
            Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
        }
    }

    fun removeBookDownload(book: Book2) {
        downloadUsecase.removeBook(book)
    }

    /**
     * The cast assumes the base class only reports quotes here; any other Likable would throw
     * ClassCastException. The liked quote replaces the current one and is broadcast.
     */
    override fun onLiked(likable: Likable) {
        val quote = likable as Quote

        saveQuote(quote)
        notifyEdited(quote)
    }

    override fun onLikeError(likable: Likable, throwable: Throwable) {
        sendEvent(ViewEvent.ShowErrorEvent(throwable))
    }

    override fun onCommentCreateError(throwable: Throwable) {
        sendEvent(ViewEvent.ShowErrorEvent(throwable))
    }

    override fun onCommentUpdateError(throwable: Throwable) {
        sendEvent(ViewEvent.ShowErrorEvent(throwable))
    }

    override fun onCommentDeleted() {
        val resource = state.resource
        if (resource != null) {
            // Lowers the count by one, for example 5 to 4. This code sets no floor at zero.
            val updatedQuote = resource.copy(
                commentsCount = resource.commentsCount.dec()
            )

            saveQuote(updatedQuote)
            notifyEdited(updatedQuote)
        } else {
            val message = "${classTag(this)}.${Throwable().stackTrace.first().methodName}(): onCommentDeleted(): resource == null"
            Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
        }
    }

    private fun subscribeToQuote() {
        // combineLatest emits nothing until both the relay and the privacy flag have emitted once.
        // After that, a change to either re-applies privacy to the latest quote. LATEST keeps only
        // the newest quote if downstream lags. An error is logged and, as usual in RxJava, ends
        // this subscription.
        compositeDisposable += Flowable.combineLatest(
            quoteSubject.toFlowable(BackpressureStrategy.LATEST),
            privacySettingsUsecase.contentIsPrivateFlowable,
            ::applyPrivacy
        ).subscribe(
            ::updateViewState,
            ::logLoadError
        )
    }

    private fun applyPrivacy(quote: Quote, isContentPrivate: Boolean): Quote {
        return quote.addPrivacySettingsToQuote(isContentPrivate)
    }

    private fun restoreQuote(quote: Quote?) {
        // If the quote is already restored, there is no need to set it again
        if (quote != null && state.resource == null) {
            saveQuote(quote = quote)
        }
    }

    private fun updateViewState(quote: Quote?) {
        scope.update {
            it.copy(resource = quote)
        }
    }

    /**
     * Nulls are dropped, so callers can pass state.resource?.copy(...) before any quote exists.
     */
    private fun saveQuote(quote: Quote?) {
        if (quote != null) {
            quoteSubject.accept(quote)
        }
    }

    private fun onQuoteLoaded(quote: Quote) {
        saveQuote(quote)

        scope.update {
            it.copy(
                isLoading = false
            )
        }

        // Comments load only on the first load, while comments are still null, and only for
        // available quotes. Later reloads keep the comments already loaded.
        if (state.comments == null) {
            if (quote.isAvailable) {
                loadComments(quote)
            }
        }
    }

    private fun onLoadError(throwable: Throwable) {
        scope.update {
            it.copy(
                isLoading = false,
                error = throwable
            )
        }
    }

    private fun onBookResolved(book: Book2) {
        // Uses the same "serial" source type check as openBook to pick the serial or the book
        // field.
        if (book.sourceType == "serial") {
            saveQuote(
                state.resource?.copy(serial = book)
            )
        } else {
            saveQuote(
                state.resource?.copy(book = book)
            )
        }

        notifyEdited(book)
    }

    private fun onBookResolveError(book: Book2, error: Throwable) {
        sendEvent(ViewEvent.ShowErrorEvent(error))

        // The error event is always sent; a serial is also broadcast as edited even though adding
        // it failed.
        if (book.sourceType == "serial") {
            notifyEdited(book)
        }
    }

    private fun onSaveError(quote: Quote, error: Throwable) {
        // Restores the quote from before the edit, undoing the change updateComment showed early.
        saveQuote(quote)
        sendEvent(ViewEvent.ShowErrorEvent(error))
    }

    private fun onQuoteDeleted(quote: Quote) {
        sendEvent(ViewEvent.ShowQuoteRemovedEvent)
        notifyRemoved(quote)
    }

    private fun onQuoteSaved(quote: Quote) {
        notifyEdited(quote)
    }

    private fun onDeleteQuoteError(throwable: Throwable) {
        sendEvent(ViewEvent.ShowErrorEvent(throwable))
    }

    private fun logLoadError(throwable: Throwable) {
        logError(
            TAG,
            throwable
        )
    }

    private fun logEpisodesError(book: Book2) {
        logErrorLazy(
            TAG
        ) {
            "Error getting episodes for book = ${book.uuid}"
        }
    }

    /**
     * Implements ResourceState so the base class can rebuild the state through copyState without
     * knowing this type.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable? = null,
        override val resource: Quote? = null,
        override val isCommentsLoading: Boolean = false,
        override val comments: Comment.List? = null,
    ) : ResourceViewModel.ResourceState<Quote> {

        /**
         * The unchecked cast holds only when VS is ViewState, the one type this copy builds.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <VS : ResourceViewModel.ResourceState<Quote>> copyState(
            isLoading: Boolean,
            error: Throwable?,
            resource: Quote?,
            isCommentsLoading: Boolean,
            comments: Comment.List?,
        ): VS {
            return copy(
                isLoading = isLoading,
                error = error,
                resource = resource,
                isCommentsLoading = isCommentsLoading,
                comments = comments
            ) as VS
        }
    }

    sealed class ViewEvent : StateViewModel.UiEvent {
        class ShowQuoteEvent(
            val quote: Quote,
        ) : ViewEvent()

        data object ShowBookUnavailableEvent : ViewEvent()

        data object ShowQuoteRemovedEvent : ViewEvent()

        /**
         * items holds the serial episodes from openBook, and is null for other books.
         */
        class ShowBookEvent(
            val book: Book,
            val items: List<*>? = null,
        ) : ViewEvent()

        class ShowErrorEvent(
            val throwable: Throwable,
        ) : ViewEvent()
    }

    companion object
}
