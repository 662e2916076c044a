/*
 * Keeps one ViewState in the base presenter's subject, seeded in init from the given book; every
 * later change goes through updateViewState. loadInternal and onScreenStarted fetch the book
 * through the use case that kind picks, and showBook writes the result into the state. Library and
 * child-mode actions run through changeBook, which applies a suspend action to the shown book and
 * then shows the book it returns. Coroutines run on the injected scope, while impression removal,
 * reports and likes are Rx chains held in subscriptions and disposables, so destroy ends them.
 * Failed actions go to errors; a failed load goes into the state's error field.
 */
package com.lanvivan.app.book2

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Likable
import app.book.model.Reportable
import app.book.model.SeriesPart
import app.book.model.Topic
import app.bookload.AddBookInteractor
import app.bookload.BookRemover
import app.bookload.ChangeBookStateInteractor
import app.childmode.repository.ChildModeRepository
import app.market.MarketDialogState
import app.progress.sync.ReadingProgress
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import app.usecase2.GetBooksUsecase
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import com.lanvivan.core.model.ICard
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import impression.RemoveImpressionUsecase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import payment.PaymentLauncher
import result2.ActionResult
import usecase.DownloadUsecase

/**
 * The book screen's presenter over the app's book loading, library, download, social and purchase use
 * cases. The book is the one given, or the one of [bookUuid] of the given [kind].
 */
class BookPresenter(
    private val getBooksUsecase: GetBooksUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val getComicbooksUsecase: GetComicbooksUsecase,
    private val addBookInteractor: AddBookInteractor,
    private val bookRemover: BookRemover,
    private val changeBookStateInteractor: ChangeBookStateInteractor,
    private val downloadUsecase: DownloadUsecase,
    private val removeImpressionUsecase: RemoveImpressionUsecase,
    private val likeUsecase: LikeUsecase,
    private val createReportUsecase: CreateReportUsecase,
    private val childModeRepository: ChildModeRepository,
    private val paymentLauncher: PaymentLauncher,
    private val scope: CoroutineScope,
    private val kind: Kind,
    book: Book?,
    bookUuid: String?,
    override val openSource: String?,
) : BaseLoadablePresenter<IBookPresenter.ViewState, IBookPresenter.Event>("BookPresenter"), IBookPresenter {

    /** The kind of book the screen shows, from the argument its uuid came in. */
    enum class Kind { BOOK, AUDIOBOOK, COMICBOOK }

    /**
     * The given book's uuid wins over the argument; with neither, the uuid is an empty string. For
     * example, book = null and bookUuid = "x" gives "x".
     */
    override val bookUuid: String = book?.uuid ?: bookUuid.orEmpty()

    /**
     * Has no replay, so an error emitted while nothing collects is lost. With a collector, one
     * error can wait in the buffer while the collector is busy; tryEmit drops any further error
     * until that slot frees.
     */
    private val errorFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    override val errors: Flow<Throwable> = errorFlow

    /**
     * Nothing in this class writes to this flow, so it holds the empty list it starts with.
     */
    override val marketLinks: StateFlow<List<MarketDialogState.MarketLink>> = MutableStateFlow(emptyList())

    /**
     * Must run before anything reads the state, because viewStateSnapshot throws until a first
     * state is set. isLoading is false here although the ViewState default is true.
     */
    init {
        setViewState(IBookPresenter.ViewState(book = book, header = book, isLoading = false))
    }

    override val currentState: IBookPresenter.ViewState
        get() = viewStateSnapshot()

    /**
     * Only a Book2 has progress; an audiobook, a comic book or no book gives null.
     */
    override val readingProgress: ReadingProgress?
        get() = (currentState.book as? Book2)?.progressOrDefault

    /**
     * Sets the loading flag and clears the old error before the coroutine starts, so the screen
     * shows loading at once.
     */
    override fun loadInternal() {
        updateViewState { copy(isLoading = true, error = null) }
        scope.launch {
            try {
                val loaded = fetchBook()
                // A missing book keeps whatever book the state already had and only marks it
                // unavailable.
                if (loaded == null) {
                    updateViewState { copy(isLoading = false, isAvailable = false) }
                } else {
                    showBook(loaded)
                }
            } catch (e: Throwable) {
                Logger.error("BookPresenter", "load(): bookUuid = $bookUuid", e)
                // Loading stops and the failure stays in the state for the screen, instead of
                // going to errors.
                updateViewState { copy(isLoading = false, error = e) }
            }
        }
    }

    /**
     * The choice follows kind, not the runtime type of the book passed in.
     */
    private suspend fun fetchBook(): Book? = when (kind) {
        Kind.BOOK -> getBooksUsecase.awaitBookFirst(bookUuid)
        Kind.AUDIOBOOK -> getAudiobooksUsecase.awaitAudiobook(bookUuid)
        Kind.COMICBOOK -> getComicbooksUsecase.getComicbookSuspend(bookUuid)
    }

    /**
     * Only the fields named here change; quotes, impressions, series parts and the rest keep their
     * current values through copy. isAvailable comes from book.isVisible.
     */
    private fun showBook(book: Book) {
        updateViewState {
            copy(
                book = book,
                header = book,
                isLoading = false,
                error = null,
                isAvailable = book.isVisible,
                authors = book.authors,
                buttonType = IBookPresenter.ButtonType.ReadListen,
                readListenButtonState = readListenState(book),
            )
        }
    }

    /**
     * The when has no else branch, so it compiles only because these three types cover every kind
     * of Book.
     */
    private fun readListenState(book: Book): ReadListenButtonState = when (book) {
        is Book2 -> ReadListenButtonState.BookState(book)
        is Audiobook -> ReadListenButtonState.AudiobookState(book)
        is Comicbook -> ReadListenButtonState.ComicbookState(book)
    }

    /** Runs [action] on the shown book and shows the book it gives; a failure goes to [errors]. */
    private fun changeBook(name: String, action: suspend (Book) -> Book) {
        // With no book shown, the action does nothing and reports nothing.
        val book = currentState.book ?: return
        scope.launch {
            try {
                // The action gets the book as it was when called. If two actions overlap, the one
                // that finishes last sets the state.
                showBook(action(book))
            } catch (e: Throwable) {
                Logger.error("BookPresenter", "$name(): bookUuid = $bookUuid", e)
                errorFlow.tryEmit(e)
            }
        }
    }

    /**
     * Matches by this presenter's bookUuid, not by the uuid of viewState.book.
     */
    override fun getSeriesInfo(viewState: IBookPresenter.ViewState): SeriesPart? =
        viewState.seriesParts.firstOrNull { it.resource.uuid == bookUuid }

    override fun isChildMode(): Boolean = childModeRepository.isChildMode

    override fun isChildModeAvailable(): Boolean = childModeRepository.isChildModeConfigured()

    override fun isInLibrary(): Boolean = currentState.book?.hasCardUuid == true

    override fun isShareVisible(): Boolean = currentState.book != null && !currentState.isPreview

    override fun isDownloadVisible(): Boolean {
        val book = currentState.book ?: return false
        // Comic books never offer a download, and neither does a preview.
        return book !is Comicbook && book.isAvailable && !currentState.isPreview
    }

    override fun addToLibrary(showSnackbar: Boolean) {
        changeBook("addToLibrary") { addBookInteractor.addToLibrary(it) }
    }

    override fun removeFromLibrary() {
        changeBook("removeFromLibrary") { bookRemover.removeBook(it) }
    }

    override fun changeBookState(state: ICard.State) {
        changeBook("changeBookState") { changeBookStateInteractor.changeState(it, state = state) }
    }

    override fun setPrivate(isPrivate: Boolean) {
        changeBook("setPrivate") { changeBookStateInteractor.changeState(it, private = isPrivate) }
    }

    override fun moveToChildMode() {
        changeBook("moveToChildMode") { changeBookStateInteractor.changeState(it, hidden = true) }
    }

    override fun removeFromChildMode() {
        changeBook("removeFromChildMode") { changeBookStateInteractor.changeState(it, hidden = false) }
    }

    override fun removeDownloaded() {
        val book = currentState.book ?: return
        // The state is not changed here; any new download state must come from elsewhere.
        downloadUsecase.removeBook(book)
    }

    override fun cancelDownload() {
        val book = currentState.book ?: return
        downloadUsecase.stopAndRemove2(book)
    }

    override fun deleteImpression() {
        val impression = currentState.myImpression ?: return
        // Kept in subscriptions so destroy stops it. On success, the state's own impression is
        // cleared; a failure goes to errors.
        subscriptions.add(
            removeImpressionUsecase.removeImpression(impression.uuid)
                .subscribe(
                    { updateViewState { copy(myImpression = null) } },
                    { errorFlow.tryEmit(it) }
                )
        )
    }

    override fun report(reportable: Reportable) {
        // Success changes nothing in the state, and only a failure is reported.
        disposables.add(
            createReportUsecase.reportSpam(reportable).subscribe({}, { errorFlow.tryEmit(it) })
        )
    }

    override fun like(likable: Likable) {
        disposables.add(
            likeUsecase.toggle2(likable).subscribe({}, { errorFlow.tryEmit(it) })
        )
    }

    override fun openEpisode(episode: Book2) {
        sendEvent(IBookPresenter.Event.OpenEpisode(episode))
    }

    override fun openPaywall(isRetry: Boolean) {
        sendEvent(IBookPresenter.Event.ShowSubscriptionOptions)
    }

    override fun onPaymentFinished(success: Boolean) {
        // A failed or cancelled payment leaves the screen as it is; a success reloads the book.
        if (success) load()
    }

    override fun openTopic(topic: Topic, onOpened: (String) -> Unit) {
        onOpened(topic.uuid)
    }

    /**
     * Runs in the caller's coroutine and only once a book is shown. The state is rewritten only
     * when the fetched book differs by equals from the shown one.
     */
    override suspend fun onScreenStarted() {
        val book = currentState.book ?: return
        try {
            fetchBook()?.let { if (it != book) showBook(it) }
        } catch (e: Throwable) {
            // A failed refresh is only logged, and the book already shown stays.
            Logger.error("BookPresenter", "onScreenStarted(): bookUuid = $bookUuid", e)
        }
    }

    override fun startSynthesis(book: Book2) {
        sendEvent(IBookPresenter.Event.OpenReader(book, true))
    }

    override fun openMarketLink(link: MarketDialogState.MarketLink) {
        sendEvent(IBookPresenter.Event.OpenLink(link.url))
    }

    override fun openContent() {
        val book = currentState.book ?: return
        // An unavailable book sends an event chosen by its type, and then nothing opens.
        if (!book.isAvailable) {
            sendEvent(
                when (book) {
                    is Book2 -> IBookPresenter.Event.ReadingRequiresSubscription(book)
                    is Audiobook -> IBookPresenter.Event.ListeningRequiresSubscription
                    is Comicbook -> IBookPresenter.Event.NotAvailableInRegion
                }
            )
            return
        }
        // An available audiobook or comic book sends no event from here.
        if (book is Book2) {
            sendEvent(IBookPresenter.Event.OpenReader(book, false))
        }
    }

    override fun buy(
        offer: BelveRenCompositeOffers.Offer,
        place: PaymentPlace,
        isSilent: Boolean,
        onResult: (ActionResult) -> Unit
    ) {
        scope.launch {
            // The book is read when the coroutine starts, not when buy is called, and it may be
            // null.
            val result = paymentLauncher.startPayment3(offer, place, isSilent, currentState.book)
            // The caller gets the result before the reload that a success starts.
            onResult(result)
            onPaymentFinished(result is ActionResult.Success)
        }
    }
}
