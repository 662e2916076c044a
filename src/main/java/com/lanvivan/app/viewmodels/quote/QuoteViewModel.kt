/*
 * Backs a screen that shows one quote, resolved from saved state by a parcelled quote or a bare
 * uuid, and lets the user edit, delete, like and comment on it and act on its book. Every quote
 * change goes through publishQuote into inputSubject. observeQuoteAndPrivacy combines that relay
 * with the privacy flag and writes the result into the state's resource. Handlers read that
 * resource back through currentState() to build the next copy. A failed load is retried when the
 * loading flow later reports true.
 */
package com.lanvivan.app.viewmodels.quote

import androidx.lifecycle.SavedStateHandle
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.ViewModelTags
import com.lanvivan.common.clear
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.nullIfBlank
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Book3
import com.lanvivan.core.model.Comments
import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Quote
import com.lanvivan.downloader.base.utils.logger.DownloaderLogger
import com.lanvivan.utils.addPrivacySettingsToQuote
import content.ContentViewModel
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import changes.EntityChangeBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import quotes.GetQuotesUseCase
import quotes.RemoveQuoteUseCase
import quotes.SaveQuoteUseCase
import rx.Single
import social.CommentUseCase
import social.CreateReportUseCase
import social.LikeUseCase

@HiltViewModel
class QuoteViewModel @Inject constructor(
    private val getQuotesUsecase: GetQuotesUseCase,
    private val saveQuoteUsecase: Lazy<SaveQuoteUseCase>,
    private val removeQuoteUsecase: Lazy<RemoveQuoteUseCase>,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    likeUsecase: Lazy<LikeUseCase>,
    commentUsecase: Lazy<CommentUseCase>,
    createReportUsecase: Lazy<CreateReportUseCase>,
    savedStateHandle: SavedStateHandle,
) : ContentViewModel<Quote, QuoteViewModel.ViewState>(likeUsecase, commentUsecase, createReportUsecase) {

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        override val resource: Quote?,
        override val isCommentsLoading: Boolean,
        override val comments: Comments.Page?,
    ) : ContentViewModel.ViewState<Quote> {
        /**
         * Returns a copy with all five fields replaced; the cast to VS is unchecked, so it only
         * holds when the caller asks for this ViewState type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <VS : ContentViewModel.ViewState<Quote>> copyState(
            loading: Boolean,
            error: Throwable?,
            resource: Quote?,
            commentsIsLoading: Boolean,
            comments: Comments.Page?,
        ): VS =
            copy(
                isLoading = loading,
                error = error,
                resource = resource,
                isCommentsLoading = commentsIsLoading,
                comments = comments,
            ) as VS
    }

    private val quote: Quote? = savedStateHandle.get<Quote>("quote")
    /**
     * The uuid of the parcelled quote wins over the "quote_uuid" key; if neither is present,
     * constructing the view model throws.
     */
    val quoteUuid: String =
        quote?.uuid ?: savedStateHandle.get<String>("quote_uuid")
        ?: throw IllegalStateException("No quote or quoteUuid is specified for QuoteActivity intent")
    private val focusOnInput: Boolean = savedStateHandle.get<Boolean>("focus_on_input") ?: false
    /**
     * A BehaviorRelay keeps the latest quote and replays it on subscribe, so a quote published
     * before observeQuoteAndPrivacy subscribes is not lost.
     */
    private val inputSubject = BehaviorRelay.create<Quote>()

    /**
     * Runs before the second init block, so the restored quote is already in the relay when the
     * combined stream subscribes.
     */
    init {
        restoreInitialQuote(quote)
    }

    init {
        // Reacts to edited Book3 entities. The quote's book and serial are checked separately, so
        // a book whose uuid matches both slots is published twice, once per slot.
        createSubscriptions() += EntityChangeBus.observeChanges<Book3>(Book3::class.java, ChangeType.EDITED, this@QuoteViewModel)
            .subscribe { (book, _) ->
                if (book.uuid == currentState().resource?.book?.uuid) {
                    publishQuote(currentState().resource?.copy(book = book))
                }
                if (book.uuid == currentState().resource?.serial?.uuid) {
                    publishQuote(currentState().resource?.copy(serial = book))
                }
            }

        observeQuoteAndPrivacy()
        // Skips the current value and reloads the quote once the flow reports true after a failed load
        launchCoroutine {
            loadingFlow().drop(1).collect { isLoading ->
                if (isLoading && currentState().error != null) {
                    loadQuote()
                }
            }
        }
    }

    /**
     * Starts in loading with no resource, so the screen shows progress until a quote arrives.
     */
    override fun createInitialState(): ViewState =
        ViewState(
            isLoading = true,
            error = null,
            resource = null,
            isCommentsLoading = false,
            comments = null,
        )

    fun downloadBook(book: Book3, isCellularAllowed: Boolean) {
        downloadUsecase.download(book, isCellularAllowed)
    }

    fun isFocusOnInput(): Boolean = focusOnInput

    /**
     * The returned book's type, not the argument's, picks the slot to replace. On failure the
     * error is sent, and a serial argument is still emitted unchanged.
     */
    fun addBookToLibrary(book: Book3) {
        addToLibraryUsecase.execute(book)
            .subscribe(
                { tempBook ->
                    when (tempBook.type) {
                        "serial" -> {
                            publishQuote(currentState().resource?.copy(serial = tempBook))
                        }
                        else -> {
                            publishQuote(currentState().resource?.copy(book = tempBook))
                        }
                    }
                    emitResult(tempBook)
                },
                {
                    sendEvent(ViewEvent.ErrorEvent(it))
                    if (book.type == "serial") {
                        emitResult(book)
                    }
                }
            )
    }

    /**
     * Does nothing but log when no quote is in state; the removed event and emitRemoved fire only
     * after the removal succeeds.
     */
    fun deleteQuote() {
        currentState().resource?.also { quote ->
            removeQuoteUsecase.get().remove(quote.uuid)
                .subscribe(
                    {
                        sendEvent(ViewEvent.ShowQuoteRemovedEvent)
                        emitRemoved(quote)
                    },
                    {
                        sendEvent(ViewEvent.ErrorEvent(it))
                        clear()
                    }
                )
        } ?: logInvokeNotNull("onDeleteQuoteClick(): quote == null")
    }

    /**
     * A serial Book3 is opened only after its episodes load, and that page rides along in the
     * event. If the fetch fails, it is only logged and nothing opens. Any other book opens at once
     * with episodes null.
     */
    fun openBook(book: Book2) {
        if (book is Book3 && book.type == "serial") {
            getSerialEpisodesUsecase.getEpisodes(
                book.uuid,
                book.serialUuid
            ).subscribe(
                { page ->
                    sendEvent(ViewEvent.ShowBookEvent(book, page))
                },
                { DownloaderLogger.debug(tag) { "Error getting episodes for book = ${book.uuid}" } }
            )
        } else sendEvent(ViewEvent.ShowBookEvent(book))
    }

    /**
     * Only flags the quote in local state; no removal request is made here.
     */
    fun markQuoteDeleted() {
        currentState().resource?.also { quote ->
            publishQuote(quote.copy(deleted = true))
        }
    }

    /**
     * Optimistic update: the new comment is shown before saving and oldQuote is republished on
     * failure. The input is trimmed and blank becomes null, so "  hi " saves "hi" and "   " saves
     * null. The resource must already be loaded, or the !! throws. oldQuote has deleted reset to
     * false, so a rollback also clears that flag.
     */
    fun updateComment(newComment: String) {
        val newestQuote: Quote
        val saveResult: Single<Quote>
        val oldQuote = currentState().resource!!.copy(deleted = false)

        newestQuote = oldQuote.copy(comment = newComment.trim().nullIfBlank())

        publishQuote(newestQuote)

        saveResult = saveQuoteUsecase.get().save(oldQuote, comment = newestQuote.comment)

        saveResult.subscribe({
            emitResult(it)
        }) { throwable ->
            publishQuote(oldQuote)
            sendEvent(ViewEvent.ErrorEvent(throwable))
        }
    }

    /**
     * Clears any earlier error before loading. The fetched quote only reaches resource after the
     * privacy flag has emitted, so resource may still be stale when loading ends. showQuote runs
     * only while no comments page is held. A failure is stored as error, which the loading-flow
     * collector in init uses to decide on a reload.
     */
    override fun loadQuote() {
        updateState { copy(isLoading = true, error = null) }
        subscriptions() += getQuotesUsecase.getQuote(this.quoteUuid)
            .subscribe({ quote ->
                publishQuote(quote)
                updateState { copy(isLoading = false) }
                if (currentState().comments == null) {
                    showQuote(quote)
                }
            }) { throwable ->
                updateState {
                    copy(
                        error = throwable,
                        isLoading = false,
                    )
                }
            }
    }

    fun removeDownload(book: Book3) {
        downloadUsecase.cancel(book)
    }

    /**
     * The count drops by exactly one with no floor: 3 becomes 2, and 0 would become -1.
     */
    override fun onCommentDeleted3() {
        currentState().resource?.also { quote ->
            val newQuote = quote.copy(commentsCount = quote.commentsCount - 1)
            publishQuote(newQuote)
            emitResult(newQuote)
        } ?: logInvokeNotNull("onCommentDeleted(): resource == null")
    }

    override fun onLoadError(throwable: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(throwable))
    }

    override fun onCommentError(throwable: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(throwable))
    }

    override fun onLikableError(likable: Likable, throwable: Throwable) {
        sendEvent(ViewEvent.ErrorEvent(throwable))
    }

    /**
     * Assumes the liked item is this screen's Quote; any other Likable makes the cast throw.
     */
    override fun onLikableLiked(likable: Likable) {
        val quote = likable as Quote
        publishQuote(quote)
        emitResult(quote)
    }

    /**
     * A null quote is ignored, so callers can pass copy results taken from a missing resource.
     */
    private fun publishQuote(quote: Quote?) {
        quote?.also { inputSubject.accept(it) }
    }

    /**
     * Seeds the relay only while the state has no resource yet.
     */
    private fun restoreInitialQuote(quote: Quote?) {
        if (quote != null && currentState().resource == null) {
            publishQuote(quote)
        }
    }

    /**
     * combineLatest emits nothing until both the relay and the privacy stream have produced a
     * value. After that, a new quote or a change in privacy recomputes the resource. An error is
     * logged and ends this subscription.
     */
    private fun observeQuoteAndPrivacy() {
        disposables() +=
            Flowable.combineLatest(
                inputSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.observePrivacy(),
                BiFunction<Quote, Boolean, Quote> { quote, contentIsPrivate ->
                    addPrivacySettingsToQuote(quote, contentIsPrivate)
                }
            )
                .subscribe(
                    { quote -> updateState { copy(resource = quote) } },
                    { DownloaderLogger.error(tag, it) }
                )
    }

    /**
     * MutableStateFlow.update reruns the transform if the value changed between read and write, so
     * the transform should have no side effects.
     */
    private fun updateState(transform: ViewState.() -> ViewState) =
        stateOf<ViewState>().update { it.transform() }

    private fun logInvokeNotNull(msg: String) {
        // The method name is taken from the frame directly above this one, the direct caller.
        val message = "${ViewModelTags.tagOf(this)}.${Throwable().stackTrace[1].methodName}(): $msg"
        // The message becomes, for example, "<tag>.deleteQuote(): onDeleteQuoteClick(): quote ==
        // null". It is logged at error priority wrapped in an IllegalArgumentException, which is
        // not thrown.
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
    }

    sealed class ViewEvent : BaseViewModel.ViewModelEvent {
        /**
         * episodes is null unless the book is a serial whose episode page was fetched first.
         */
        class ShowBookEvent(val book: Book2, val episodes: List<*>? = null) : ViewEvent()
        class ErrorEvent(val throwable: Throwable) : ViewEvent()
        data object ShowQuoteRemovedEvent : ViewEvent()
    }

    companion object
}
