package com.lanvivan.app.book2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AppScreenRouter
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.bookload.AddBookInteractor
import app.bookload.BookRemover
import app.bookload.ChangeBookStateInteractor
import app.childmode.repository.ChildModeRepository
import app.download.ui.DownloadState
import app.player3.PlayerState
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import app.subscription.access.SubscriptionManager
import app.ui.params.PlayerParams
import app.usecase2.GetBooksUsecase
import base.MviViewModel
import com.github.terrakok.cicerone.Router
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbooksUsecase
import impression.RemoveImpressionUsecase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.asFlow
import payment.PaymentLauncher
import rxinterop.toV2Observable
import usecase.DownloadUsecase

/**
 * The book screen's view model: holds the screen's [presenter] for the book of the screen's arguments
 * ("book", and the uuid under "book_uuid", "audiobook_uuid" or "comicbook_uuid"), the dialogs the screen
 * shows, and opens the reader and the player.
 */
class IBookViewModel(
    getBooksUsecase: GetBooksUsecase,
    getAudiobooksUsecase: GetAudiobooksUsecase,
    getComicbooksUsecase: GetComicbooksUsecase,
    addBookInteractor: AddBookInteractor,
    bookRemover: BookRemover,
    changeBookStateInteractor: ChangeBookStateInteractor,
    downloadUsecase: DownloadUsecase,
    removeImpressionUsecase: RemoveImpressionUsecase,
    likeUsecase: LikeUsecase,
    createReportUsecase: CreateReportUsecase,
    childModeRepository: ChildModeRepository,
    paymentLauncher: PaymentLauncher,
    private val subscriptionManager: SubscriptionManager,
    private val destinations: AppScreenRouter,
    private val router: Router,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), MviViewModel<IBookPresenter.ViewState, IBookPresenter.Event> {

    private val bookPresenter: BookPresenter = run {
        val book: Book? = savedStateHandle["book"]
        val audiobookUuid: String? = savedStateHandle["audiobook_uuid"]
        val comicbookUuid: String? = savedStateHandle["comicbook_uuid"]
        val kind = when {
            book is Audiobook || audiobookUuid != null -> BookPresenter.Kind.AUDIOBOOK
            book is Comicbook || comicbookUuid != null -> BookPresenter.Kind.COMICBOOK
            else -> BookPresenter.Kind.BOOK
        }
        BookPresenter(
            getBooksUsecase, getAudiobooksUsecase, getComicbooksUsecase, addBookInteractor, bookRemover,
            changeBookStateInteractor, downloadUsecase, removeImpressionUsecase, likeUsecase, createReportUsecase,
            childModeRepository, paymentLauncher, viewModelScope, kind, book,
            savedStateHandle["book_uuid"] ?: audiobookUuid ?: comicbookUuid, null
        )
    }

    val presenter: IBookPresenter
        get() = bookPresenter

    override val viewStates: Flow<IBookPresenter.ViewState> = bookPresenter.viewStateObservable().toV2Observable().asFlow()

    override val events: Flow<IBookPresenter.Event> = bookPresenter.eventObservable().toV2Observable().asFlow()

    override val currentState: IBookPresenter.ViewState
        get() = bookPresenter.currentState

    private var selectedTabIndex = 0

    val ratingVisible = MutableStateFlow(false)
    val synthesisInfoVisible = MutableStateFlow(false)
    val listenOptionsVisible = MutableStateFlow(false)
    val subscriptionOptionsVisible = MutableStateFlow(false)
    val synthesisLimitVisible = MutableStateFlow(false)
    val bookmarksVisible = MutableStateFlow(false)

    /** The bottom read/listen button is hidden while the book is a preview or is not available. */
    fun isReadListenHidden(): Boolean = currentState.isPreview || !currentState.isAvailable

    fun selectedTab(): Int = selectedTabIndex

    fun selectTab(index: Int) {
        selectedTabIndex = index
    }

    fun isMarketEnabled(): Boolean = presenter.marketLinks.value.isNotEmpty()

    fun isSynthesisAvailable(): Boolean = (currentState.book as? Book2)?.synthesisIsAvailable == true

    fun isPlusUser(): Boolean = subscriptionManager.isSubscribed()

    /** The player's state for the shown audiobook; the player is not part of this build, so there is none. */
    fun audioPlayerState(): PlayerState? = null

    /** The download's progress in percent while the book downloads, else null. */
    fun downloadProgress(): Int? = (currentState.downloadState as? DownloadState.Downloading)?.progress

    /** Opens the reader on [book] (the [episode] of a serial when given). */
    fun openReader(book: Book2, serial: Book2?, episode: Book2?, startSynthesis: Boolean, showLoader: Boolean) {
        val toOpen = episode ?: book
        router.navigateTo(
            destinations.reader(toOpen, if (episode != null) serial ?: book else null, null, toOpen.card?.cfi, presenter.openSource.orEmpty())
        )
    }

    fun openPlayer(audiobook: Audiobook, showLoader: Boolean) {
        router.navigateTo(destinations.getPlayerSection(PlayerParams(audiobook)))
    }

    /** The dialogs asked for are not shown again when the screen comes back. */
    fun onScreenPaused() {
        ratingVisible.value = false
        synthesisInfoVisible.value = false
        listenOptionsVisible.value = false
        subscriptionOptionsVisible.value = false
        synthesisLimitVisible.value = false
        bookmarksVisible.value = false
    }

    override fun onCleared() {
        bookPresenter.destroy()
        super.onCleared()
    }
}
