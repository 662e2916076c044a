package com.lanvivan.app.book2

import app.book.model.Author
import app.book.model.Book
import app.book.model.Book2
import app.book.model.BookShelf
import app.book.model.Emotion
import app.book.model.EmotionRating
import app.book.model.ExternalLink
import app.book.model.Impression
import app.book.model.Likable
import app.book.model.Publisher
import app.book.model.Reportable
import app.book.model.SeriesPart
import app.book.model.Topic
import app.download.ui.DownloadState
import app.market.MarketDialogState
import app.progress.sync.ReadingProgress
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import result2.ActionResult

/**
 * The book screen's presenter (text book, audiobook or comic book): it loads the book and what the
 * screen shows with it, and does the screen's actions on the book (library, download, purchase,
 * likes, reports).
 */
interface IBookPresenter {

    val bookUuid: String

    val currentState: ViewState

    /** Errors of actions that have no place in the state, for the screen to show. */
    val errors: Flow<Throwable>

    /** Where the screen was opened from, for analytics. */
    val openSource: String?

    val readingProgress: ReadingProgress?

    val marketLinks: StateFlow<List<MarketDialogState.MarketLink>>

    fun load()

    /** The series the shown book is part of, or null when it is in none. */
    fun getSeriesInfo(viewState: ViewState): SeriesPart?

    fun isChildMode(): Boolean

    fun isChildModeAvailable(): Boolean

    fun isInLibrary(): Boolean

    fun isShareVisible(): Boolean

    fun isDownloadVisible(): Boolean

    fun addToLibrary(showSnackbar: Boolean = true)

    fun removeFromLibrary()

    fun changeBookState(state: ICard.State)

    fun setPrivate(isPrivate: Boolean)

    fun moveToChildMode()

    fun removeFromChildMode()

    fun removeDownloaded()

    fun cancelDownload()

    fun deleteImpression()

    fun report(reportable: Reportable)

    fun like(likable: Likable)

    fun openEpisode(episode: Book2)

    fun openPaywall(isRetry: Boolean)

    fun onPaymentFinished(success: Boolean)

    /** Opens the topic's screen; [onOpened] gets the topic's uuid. */
    fun openTopic(topic: Topic, onOpened: (String) -> Unit)

    suspend fun onScreenStarted()

    fun startSynthesis(book: Book2)

    fun openMarketLink(link: MarketDialogState.MarketLink)

    /** The main button of the content: reads, listens to or opens the book. */
    fun openContent()

    fun buy(offer: BelveRenCompositeOffers.Offer, place: PaymentPlace, isSilent: Boolean, onResult: (ActionResult) -> Unit)

    data class ViewState(
        val book: Book? = null,
        override val isLoading: Boolean = true,
        val error: Throwable? = null,
        val isAvailable: Boolean = true,
        val isPreview: Boolean = false,
        val downloadState: DownloadState = DownloadState.Add,
        val buttonType: ButtonType? = null,
        val readListenButtonState: ReadListenButtonState? = null,
        val showGradient: Boolean = false,
        val isGradientEnabled: Boolean = false,
        val header: Book? = null,
        val quotes: List<Quote> = emptyList(),
        val relatedBooks: List<Book> = emptyList(),
        val series: List<Book> = emptyList(),
        val analyticsSource: String? = null,
        val authors: List<Author> = emptyList(),
        val bookshelves: List<BookShelf> = emptyList(),
        val readers: List<UserProfile> = emptyList(),
        val publisher: Publisher? = null,
        val emotions: List<Emotion> = emptyList(),
        val myImpression: Impression? = null,
        val impressions: List<Impression> = emptyList(),
        val seriesParts: List<SeriesPart> = emptyList(),
        val bookLinks: List<ExternalLink> = emptyList(),
        val episodes: List<Book2>? = null,
        val topics: List<Topic> = emptyList(),
        val ratings: List<EmotionRating> = emptyList(),
        val marketLinks: List<MarketDialogState.MarketLink> = emptyList(),
    ) : BaseLoadablePresenter.LoadableViewState

    /** What the bottom button of the screen offers. */
    sealed interface ButtonType {

        data object ReadListen : ButtonType

        sealed interface Payment : ButtonType {

            data class Offer(val offerResult: OfferResult) : Payment

            data object Subscription : Payment
        }
    }

    sealed interface Event : Presenter.ViewEvent {
        class ShowError(val error: Throwable) : Event
        class OpenLink(val link: String) : Event
        data object ListeningRequiresSubscription : Event
        class ReadingRequiresSubscription(val book: Book2) : Event
        class ShowEpisodesPaywall(val book: Book) : Event
        data object ShowSynthesisLimit : Event
        data object ShowSubscriptionOptions : Event
        class OpenReader(val book: Book2, val startSynthesis: Boolean) : Event
        class OpenEpisode(val episode: Book2) : Event
        data object SynthesisUnitsLimited : Event
        data object NotAvailableInRegion : Event
        data object OpenMain : Event
    }
}
